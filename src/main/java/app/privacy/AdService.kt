package app.privacy

/** What the ad slots ask of the app: the consent token, the banner SDK, the logger and the user ids (the IntegrationsManager). */
typealias AdService = IntegrationsManager

/** The IAB consent string of the consent that reached the ads; null until one did. */
val AdService.iabConsentString: String? get() = lastConsentToken

/** The banner SDK's init-config manager. */
val AdService.adsApi get() = bannerApi

/** The user ids the ads may use. */
fun AdService.userIds(): Map<String, String?> = getPermittedUserIds()
