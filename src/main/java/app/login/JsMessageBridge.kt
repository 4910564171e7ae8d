/*
 * Forwards each string posted from page JavaScript to onMessage unchanged.
 */
package app.login

import android.webkit.JavascriptInterface

internal class JsMessageBridge(
    private val onMessage: (String) -> Unit,
) {
    @JavascriptInterface
    fun postMessage(data: String) {
        onMessage(data)
    }
}
