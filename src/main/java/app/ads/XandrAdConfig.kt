package app.ads

import ad.tracking.AdvertisingTracker
import ads.event.AdEventTracker
import ads.nativerender2.TemplateResolver
import app.analytics.AnalyticsHelper
import app.dispatch4.TaggedHolder
import app.support.MultiStore
import app.util2.AdConfigBase
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import com.appnexus.opensdk.ANDSASettings
import com.appnexus.opensdk.ANDSATransparencyInfo
import com.appnexus.opensdk.ANVideoPlayerSettings
import com.appnexus.opensdk.SDKSettings
import coroutines.AdDispatchers
import coroutines.ScopeProvider
import targeting.KeyBindingsHolder

class XandrAdConfig(
    val adUnitId: String?,
    val position: Int,
    val consentsManager: TaggedHolder,
    requestEnhancers: ArrayList<KeyBindingsHolder>,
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
    /**
     * The player settings are fetched once, when this config is constructed.
     */
    val videoPlayerSettings: ANVideoPlayerSettings = ANVideoPlayerSettings.getVideoPlayerSettings()

    val targetingConfig = MultiStore().also {
        it.primary = AnalyticsHelper()
        it.secondary = requestEnhancers
    }
    var requestData: KeyBindingsHolder? = null

    /**
     * These calls set SDK-wide settings, so whichever config is constructed last decides them for
     * every ad.
     */
    init {
        SDKSettings.enableTestMode(testMode)
        SDKSettings.setDoNotTrack(doNotTrack)

        // DSA settings
        if (config != null) {
            // Without a DSA config, the existing DSA settings are left as they are rather than
            // reset.
            ANDSASettings.setDSARequired(config.required)
            ANDSASettings.setPubRender(config.pubRender.value)
            ANDSASettings.setDataToPub(config.dataToPub.value)
            // Each transparency entry becomes one SDK info object with its domain and params, in
            // the same order.
            ANDSASettings.setTransparencyList(ArrayList(config.transparencyList.map { dsaTransparency ->
                ANDSATransparencyInfo(
                    dsaTransparency.domain,
                    dsaTransparency.dsaParams
                )
            }))
        }
    }
}
