package app.optout

import ads.event.AdEventTracker
import android.content.Context
import common.BaseAdLoader
import config.RequestEnhancer
import app.dispatch4.TaggedHolder
import ads.internal.DensityConverter
import coroutine.Dispatchers2
import coroutine.ScopeProvider
import app.optout.CustomKeywordsStep as LambdaDispatcher
import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import ads.event.AdRequestSent
import ads.internal.AdFree
import ads.internal.AdOutcomeListener
import ads.internal.LowMemoryError2
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

class OptOutAdManager(
    requestEnhancers: List<RequestEnhancer<OptOutAdConfig, TaggedHolder>>,
    private val consentsManager: TaggedHolder,
    private val adListener: AdEventTracker?
) : BaseAdLoader() {
    private val optOutAdViewFactory: (Context) -> OptOutAdView = { context ->
        OptOutAdView(context)
    }
    private val scopeProvider = ScopeProvider
    private val dispatchers = Dispatchers2
    private val dpPixelConverter = DensityConverter

    /**
     * The dispatcher is built only on first access, using lazy's default synchronized mode.
     */
    private val adRequestFlow by lazy(
        LambdaDispatcher(OptOutCustomKeyWordsProcessorFactory(requestEnhancers))
    )

    /** The consents manager, as the load callback names it. */
    val consentManager: TaggedHolder get() = consentsManager

    /**
     * Loads the opt-out ad of [view] with the enhancers' custom keywords, unless the consent
     * grants "ad-free": the listener then gets AdFree and no request is made (kind 2 of the merged
     * app/nativead/AdLoadCoroutine.java is this load's compiled body).
     */
    suspend fun loadAd(view: OptOutAdView, config: app.adconfig2.OptOutAdConfig, listener: AdOutcomeListener) {
        // A null consent counts as no ad-free permission, so the ad loads.
        val consent: ConsentProvider? = consentsManager.current
        if (consent == null || !consent.hasCustomPermission("ad-free")) {
            try {
                adRequestFlow.forEach { (key, value) -> view.addCustomParam(key, value) }
                // The listener and the tracker go to OptOutLoadListener, which reports the result.
                view.loadAd(OptOutLoadListener(config.slotName, view, listener, adListener))
                adListener?.track(AdRequestSent())
            } catch (e: OutOfMemoryError) {
                listener.onOutcome(LowMemoryError2.instance)
            }
        } else {
            listener.onOutcome(AdFree.instance)
        }
    }

    companion object
}
