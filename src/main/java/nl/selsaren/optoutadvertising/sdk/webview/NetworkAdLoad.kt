/*
 * Renders a fetched ad response in the web view when run. It clears the view's pending load first,
 * so a later updateViewability does not render it again.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import nl.selsaren.optoutadvertising.sdk.network.AdResponse

internal class NetworkAdLoad(val webView: OptOutBridgeWebView, val response: AdResponse) : FutureAdLoad {
    override fun loadAd() {
        webView.pendingAdLoad = null
        webView.loadHtml(
            width = response.width,
            height = response.height,
            html = response.ad,
            noScaling = response.optOutExt.noScaling
        )
    }
}
