/*
 * Callable lookup of the bridge web view by its fixed id inside adView, yielding null when no such
 * child exists.
 */
package nl.selsaren.optoutadvertising.sdk

import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView

class OptOutBridgeViewFinder(val adView: OptOutAdView) : () -> OptOutBridgeWebView? {
    override fun invoke() = adView.findViewById<OptOutBridgeWebView>(R.id.opt_out_bridge_web_view)
}
