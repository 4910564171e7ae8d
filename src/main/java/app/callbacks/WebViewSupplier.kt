/*
 * Supplies values for an OptOutBridgeWebView. Variant 0 returns view.c.get(). Any other variant
 * builds an OptOutWebChromeClient whose String callback is CallbackDispatcher variant 0, which
 * calls logError on the view.
 */
package app.callbacks

import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView
import nl.selsaren.optoutadvertising.sdk.webview.OptOutWebChromeClient

class WebViewSupplier(val view: OptOutBridgeWebView, val variant: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (variant) {
            0 -> {
                return view.c.get()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                return OptOutWebChromeClient(CallbackDispatcher(view, 0) as (String) -> Unit)
            }
        }
    }
}
