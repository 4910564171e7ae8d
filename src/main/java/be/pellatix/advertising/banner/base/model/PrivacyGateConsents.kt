/*
 * Holds a set of ad consent flags that can be serialized with both kotlinx.serialization and Java
 * serialization, and turns them into a string-keyed map through toMap. By default, showGoogleAds
 * and all three sharing flags are true, and adFree is false.
 */
package be.pellatix.advertising.banner.base.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyGateConsents(
    val showGoogleAds: Boolean = true,
    val shareAdTargetingParams: Boolean = true,
    val shareAdDeviceProperties: Boolean = true,
    val shareAdDeviceTargetingParams: Boolean = true,
    val adFree: Boolean = false
) : java.io.Serializable {
    /**
     * The map has exactly five entries, one per property, and each is keyed by the hyphenated
     * constant declared in the companion object.
     */
    fun toMap() = mapOf(
        SHARE_AD_TARGETING_PARAMS to shareAdTargetingParams,
        SHARE_AD_DEVICE_TARGETING_PARAMS to shareAdDeviceTargetingParams,
        SHARE_AD_DEVICE_PROPERTIES to shareAdDeviceProperties,
        SHOW_GOOGLE_ADS to showGoogleAds,
        AD_FREE to adFree
    )

    companion object {
        private const val SHOW_GOOGLE_ADS = "show-google-ads"
        private const val SHARE_AD_TARGETING_PARAMS = "share-ad-targeting-params"
        private const val SHARE_AD_DEVICE_TARGETING_PARAMS = "share-ad-device-targeting-params"
        private const val SHARE_AD_DEVICE_PROPERTIES = "share-ad-device-properties"
        private const val AD_FREE = "ad-free"
    }
}
