/*
 * Configures the AppNexus SDK's process-wide test-mode and do-not-track flags, plus DSA settings
 * when a DSA config is given, as soon as an instance is constructed. Because these are global SDK
 * setters, a later instance overwrites what an earlier one set. It then gates each banner load on
 * consent. Consent-blocked and out-of-memory results reach the outcome listener instead of
 * propagating.
 */
package app.ads

import ad.tracking.AdvertisingTracker
import ads.event.AdEventTracker
import ads.nativerender2.TemplateResolver
import app.analytics.AnalyticsHelper
import app.dispatch4.TaggedHolder
import app.ads.XandrTargeting as MultiStore
import app.util2.AdConfigBase
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.SDKSettings
import coroutines.AdDispatchers
import coroutines.ScopeProvider
import targeting.KeyBindingsHolder
import ads.event.AdRequestSent
import ads.internal.AdFree
import ads.internal.AdOutcomeListener
import ads.internal.LowMemoryError2
import com.appnexus.opensdk.BannerAdView
import host.HostProvider
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class XandrAdConfig(
    val adUnitId: String?,
    val position: Int,
    val consentsManager: TaggedHolder,
    requestEnhancers: List<KeyBindingsHolder>,
    testMode: Boolean,
    doNotTrack: Boolean,
    config: DSAConfig?,
    val templateManager: TemplateResolver,
    val eventListener: AdvertisingTracker?,
    val eventSink: AdEventTracker?,
    val brandSafetyCreativeIds: List<String>,
    val defaultCreativeIds: List<String>
) : AdConfigBase() {

    val bannerAdViewFactory = BannerAdViewFactory
    val dispatchers = AdDispatchers
    val scopeProvider = ScopeProvider
    val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings()

    /**
     * The targeting store uses a fresh AnalyticsHelper as primary and the caller's request
     * enhancers as secondary.
     */
    val targetingConfig = MultiStore().also {
        it.primary = AnalyticsHelper()
        it.secondary = requestEnhancers
    }
    var requestData: KeyBindingsHolder? = null

    init {
        SDKSettings.enableTestMode(testMode)
        SDKSettings.setDoNotTrack(doNotTrack)

        // DSA settings
        if (config != null) {
            // With a null config, the DSA settings are left as the SDK already has them.
            ANDSASettings.setDSARequired(config.required)
            ANDSASettings.setPubRender(config.pubRender.value)
            ANDSASettings.setDataToPub(config.dataToPub.value)
            // Each transparency entry becomes one ANDSATransparencyInfo built from its domain and
            // params, kept in config order.
            ANDSASettings.setTransparencyList(ArrayList(config.transparencyList.map { dsaTransparency ->
                ANDSATransparencyInfo(
                    dsaTransparency.domain,
                    dsaTransparency.dsaParams
                )
            }))
        }
    }

    /** The host the manager's next Xandr view is put into (the load callback swaps it after each Xandr load). */
    var hostProvider: HostProvider? = null

    /**
     * Loads [bannerAdView] unless the consent grants "ad-free": the listener then gets AdFree and
     * no request is made (kind 5 of the merged app/launch/AppSuspendTask.kt is this load's compiled
     * body).
     */
    suspend fun loadAd(bannerAdView: BannerAdView, config: app.adconfig2.XandrAdConfig, listener: AdOutcomeListener) {
        // Only OutOfMemoryError is caught here; any other exception from the load or from tracking
        // reaches the caller.
        try {
            val consentProvider: ConsentProvider? = consentsManager.consentProvider
            // A missing consent provider counts as having no ad-free grant, so the ad is
            // requested; only an explicit "ad-free" custom permission skips the request.
            if (consentProvider == null || !consentProvider.hasCustomPermission("ad-free")) {
                bannerAdView.loadAd()
                // The request event is tracked only after loadAd returns, so a throwing load
                // records nothing.
                eventSink?.track(AdRequestSent())
            } else {
                listener.onOutcome(AdFree.instance)
            }
        } catch (e: OutOfMemoryError) {
            // Running out of memory during the request ends as a LowMemoryError2 outcome rather
            // than a crash.
            listener.onOutcome(LowMemoryError2.instance)
        }
    }

    companion object
}
