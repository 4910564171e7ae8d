/*
 * Runs one ad load for a loader. It builds the request from adUnitConfig through the loader's
 * enhancers, with bidding-start and bidding-finish events around the build when the loader has a
 * tracker. It then passes the request, view and outcome listener to AdLoadCoroutine.
 */
package app.adrequest

import ads.event.AdHeaderBiddingFinished
import ads.event.AdHeaderBiddingStarted
import adconfig.AdRenderConfig
import app.nativead.AdLoadCoroutine
import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdView
import ads.internal.AdOutcomeListener
import kotlinx.coroutines.withContext

class AdRequestContinuation(
    private val loader: AdManagerLoader,
    private val context: Context,
    private val adUnitConfig: AdRenderConfig,
    private val targeting: AdOutcomeListener,
    private val adView: AdManagerAdView,
) {
    suspend operator fun invoke() {
        val listener = loader.adListener
        listener?.track(AdHeaderBiddingStarted())
        val request = loader.dfpRequestBuilder.applyEnhancers(
            context,
            adUnitConfig,
            loader.consentsManager,
            targeting
        ).build()
        listener?.track(AdHeaderBiddingFinished())
        // invoke suspends until this block ends on the io dispatcher.
        withContext(loader.dispatchers.io, AdLoadCoroutine(loader, adView, request, targeting))
    }
}
