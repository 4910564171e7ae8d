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

class AdManagerLoader(
    requestEnhancers: ArrayList<RequestEnhancer<AdRenderConfig, TaggedHolder>>,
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

    companion object
}
