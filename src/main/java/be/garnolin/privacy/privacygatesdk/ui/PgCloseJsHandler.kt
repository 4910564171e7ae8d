/*
 * Bridges a JavaScript message to the close callback; the message text itself is never read.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

internal class PgCloseJsHandler(
    private val onWebViewFinished: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "webview done callback")
        onWebViewFinished()
    }
}
