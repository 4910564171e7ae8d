package app.adrequest

import ads.event.AdEventTracker
import adconfig.AdRenderConfig
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView
import common.BaseAdLoader
import config.RequestEnhancer
import app.dispatch4.TaggedHolder
import coroutine.Dispatchers2
import coroutine.ScopeProvider
import ads.event.AdHeaderBiddingFinished
import ads.event.AdHeaderBiddingStarted
import ads.event.AdRequestSent
import ads.internal.AdFree
import ads.internal.AdOutcomeListener
import ads.internal.LowMemoryError2
import ads.model.AdData
import app.adconfig2.DfpAdConfig
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class AdManagerLoader(
    requestEnhancers: List<RequestEnhancer<AdRenderConfig, TaggedHolder>>,
    val consentsManager: TaggedHolder,
    val adListener: AdEventTracker?,
) : BaseAdLoader() {
    private val adViewFactory: (Context) -> AdManagerAdView = { context ->
        AdManagerAdView(context)
    }
    /**
     * Every request this loader builds passes through these enhancers.
     */
    val dfpRequestBuilder = AdRequestFactory(requestEnhancers)
    private val scopeProvider = ScopeProvider
    val dispatchers = Dispatchers2

    /**
     * Builds the request of [config] through the enhancers and loads it into [view], unless the
     * consent grants "ad-free": the listener then gets AdFree and no request is made (kind 1 of
     * the merged app/nativead/AdLoadCoroutine.java, run by app/adrequest/AdRequestContinuation, is
     * this load's compiled form).
     */
    suspend fun loadAd(context: Context, config: DfpAdConfig, listener: AdOutcomeListener, view: AdManagerAdView) {
        // Bidding-start and bidding-finish events bracket only the request build, and neither is
        // sent when the loader has no tracker.
        adListener?.track(AdHeaderBiddingStarted())
        val request = dfpRequestBuilder.applyEnhancers(
            context,
            AdData(config.targeting.build(), config.deviceTargetingMappings),
            consentsManager,
            listener,
        ).build()
        adListener?.track(AdHeaderBiddingFinished())
        try {
            // When there is no consent yet the ad still loads. The request is skipped only when
            // consent grants the ad-free permission.
            val consent: ConsentProvider? = consentsManager.current
            if (consent == null || !consent.hasCustomPermission("ad-free")) {
                view.loadAd(request)
                // AdRequestSent is tracked only after loadAd returns without throwing, and only
                // when a tracker is set.
                adListener?.track(AdRequestSent())
            } else {
                listener.onOutcome(AdFree.instance)
            }
        } catch (e: OutOfMemoryError) {
            // An OutOfMemoryError while loading is reported to the listener as an outcome.
            listener.onOutcome(LowMemoryError2.instance)
        }
    }

    companion object
}
