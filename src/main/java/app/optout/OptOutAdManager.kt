package app.optout

import ads.event.AdEventTracker
import android.content.Context
import common.BaseAdLoader
import config.RequestEnhancer
import app.dispatch4.TaggedHolder
import ads.internal.DensityConverter
import coroutine.Dispatchers2
import coroutine.ScopeProvider
import app.dispatch3.LambdaDispatcher
import nl.selsaren.optoutadvertising.sdk.OptOutAdView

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

    companion object
}
