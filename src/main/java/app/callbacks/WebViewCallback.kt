/*
 * Handles string results passed to Android's ValueCallback, with kind choosing the handler. Kind 0
 * treats the value as a height in dp and resizes the parent ad view of the owning web view,
 * telling p first. Any other kind forwards the string to a static function together with the
 * owner.
 */
package app.callbacks

import android.content.res.Resources
import android.webkit.ValueCallback
import com.onesignal.inAppMessages.internal.display.impl.m
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView

class WebViewCallback(val owner: Any?, val kind: Int) : ValueCallback<Any?> {

    override fun onReceiveValue(value: Any?) {
        when (kind) {
            0 -> {
                val parentWebView = owner as OptOutBridgeWebView
                // The value is a height in dp held as a string. Text that is not an integer leaves
                // heightPx at 0; "250" at system density 3.0 gives 750.
                val heightDp = value as String
                var heightPx = 0
                heightDp.toIntOrNull()?.let { dp ->
                    heightPx = (dp * Resources.getSystem().displayMetrics.density).toInt()
                }
                val currentParams = parentWebView.parentAdView?.layoutParams
                // If the parent already has this height, the callback returns before p is called,
                // so repeated equal values do nothing.
                if (currentParams != null && currentParams.height == heightPx) {
                    return
                }
                parentWebView.p?.invoke(heightPx)
                // The same params object is changed and assigned back to the view, which lays it
                // out again at the new height with its width kept.
                parentWebView.parentAdView?.let { parent ->
                    val width = parent.layoutParams.width
                    val params = parent.layoutParams
                    params.height = heightPx
                    params.width = width
                    parent.layoutParams = params
                }
                return
            }
            else -> {
                // Any other kind passes the owner and the string to a of m.
                m.a(owner as m, value as String)
                return
            }
        }
    }
}
