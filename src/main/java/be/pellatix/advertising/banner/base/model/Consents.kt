package be.pellatix.advertising.banner.base.model

/**
 * The banner SDK's own consent flags, used where no privacy-gate consent is known: whether Google
 * ads may show, targeting params, device properties and device class may be shared, personal ids
 * may be used, the user is ad-free, and whether non-personalised ads (npa) must be asked for.
 */
data class Consents(
    val canShowGoogleAds: Boolean,
    val isTargetedAdsEnabled: Boolean,
    val canUseDeviceProperties: Boolean,
    val canUseDeviceClass: Boolean,
    val canUsePersonalIds: Boolean,
    val isAdFree: Boolean,
    val shouldUseNPAFlag: Boolean,
)
