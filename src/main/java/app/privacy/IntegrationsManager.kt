package app.privacy

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import app.logging.Logger2
import be.garnolin.privacy.privacygatesdk.OpenModalOptions
import be.garnolin.privacy.privacygatesdk.PrivacyGateSdk
import be.pellatix.advertising.banner.config.g_2
import be.pellatix.advertising.userprofile.config.InitConfigHandler
import kotlinx.coroutines.CoroutineScope
import j10.c
import j10.c2_2
import j10.j
import j10.t_2
import logging.ExceptionLogger

class IntegrationsManager(
    val application: Application,
    private val coroutineScope: CoroutineScope,
    private val config: AnalyticsParamKeys,
    private val exceptionLogger: ExceptionLogger,
) {
    /**
     * Built when the manager is constructed, using the application context rather than an
     * activity.
     */
    private val privacyGateSdk: PrivacyGateSdk = PrivacyGateSdk(
        integratorId = "www.offers-portal.example",
        legacyConsentId = null,
        context = application,
        language = "nl",
        privacyGateSdkRequiredInterface = PrivacyGateSdkBridge(),
    )

    /**
     * Holds null until the first refresh completes.
     */
    private val consentState: c2_2 = t_2.c(null)

    lateinit var userProfileApi: InitConfigHandler
    lateinit var trackingApi: be.pellatix.tracking.config.InitConfigHandler
    var bannerApi: g_2? = null
    var lastConsentToken: String? = null


    suspend fun refreshConsent(activity: Activity, token: String?, allowEssential: Boolean) {
        Logger2.instance.debug("privacy gate refresh consent, token = [redacted]")
        val params = OpenModalOptions(
            darkModeEnabled = allowEssential,
        )
        // consentState changes only after this call returns; if it throws, the previous value
        // stays.
        val consentState = privacyGateSdk.refreshConsent(activity, token, params)
        this.consentState.j(consentState)
    }

    fun getPermittedUserIds(): Map<String, String?> {
        // Ids come back only with the use-dmoi custom permission, otherwise an empty map;
        // userProfileApi is lateinit, so this throws if it is not yet assigned when permission is
        // granted.
        return if (privacyGateSdk.consent.hasCustomPermission("use-dmoi")) {
            userProfileApi.userProfileSDK.idManager.getUserIdsWithoutPrivacyCheck()
        } else {
            emptyMap()
        }
    }

    /**
     * Opens the privacy gate again, even when consent is valid, so the user can change it; in
     * night mode it opens dark. consentState takes the result.
     */
    suspend fun resurfaceConsent(activity: Activity, token: String?) {
        val nightMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val params = OpenModalOptions(darkModeEnabled = nightMode == Configuration.UI_MODE_NIGHT_YES)
        this.consentState.j(privacyGateSdk.resurface(activity, token, params))
    }
    /** The scope the integration SDKs' work runs in. */
    val scope: CoroutineScope get() = coroutineScope

    /** The cookie consent: null until the first refresh completes. */
    val cookieConsent: c2_2 get() = consentState

    /** Refreshes the consent for the session's login token; the consent screens follow the night mode. */
    suspend fun updateSession(activity: Activity, token: String?, nightMode: Boolean) = refreshConsent(activity, token, nightMode)

    /** The logger the ad slots report errors to (the manager's exception logger). */
    val logger: ExceptionLogger get() = exceptionLogger

    /** The privacy settings the manager is built with. */
    fun userConfig(): AnalyticsParamKeys = config
}
