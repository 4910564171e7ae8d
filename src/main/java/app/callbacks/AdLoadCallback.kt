/*
 * Applies the outcome of an ad request to an OptOutBridgeWebView. On success it stores a loader
 * built from the AdResponse and a PlacementAdSize while synchronized on view.b, loads at once if
 * view.c.get() is true, then notifies the handler. On failure it blanks the page, shrinks the
 * parent to 1 by 1 pixel, hides the view and forwards the error.
 */
package app.callbacks

import android.view.View
import nl.selsaren.optoutadvertising.sdk.AdResultHandler
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.webview.AdSize
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import nl.selsaren.optoutadvertising.sdk.webview.`OptOutBridgeWebView$loadNetworkAd$1$1$1$1`
import nl.selsaren.optoutadvertising.sdk.webview.PlacementAdSize

class AdLoadCallback(
    val view: OptOutBridgeWebView,
    val handler: AdResultHandler?
) : (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        // A success value that is not an AdResponse fails at the cast with ClassCastException.
        result.onSuccess { adResponse ->
            adResponse as AdResponse
            synchronized(view.b) {
                view.a = `OptOutBridgeWebView$loadNetworkAd$1$1$1$1`(view, adResponse)
                view.d = PlacementAdSize(
                    AdSize(adResponse.width, adResponse.height),
                    adResponse.optOutExt.noScaling
                )
            }
            if (view.c.get()) {
                synchronized(view.b) { view.a?.loadAd() }
            }
            handler?.onSuccess(adResponse)
        }
        result.onFailure { throwable ->
            view.loadUrl("about:blank")
            view.parentAdView?.layoutParams?.height = 1
            view.parentAdView?.layoutParams?.width = 1
            view.visibility = View.GONE
            handler?.onFailure(throwable)
        }
    }
}
