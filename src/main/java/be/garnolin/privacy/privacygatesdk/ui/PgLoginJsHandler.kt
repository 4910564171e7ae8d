/*
 * Bridges a JavaScript message to the login callback; the message text itself is never read.
 */
package be.garnolin.privacy.privacygatesdk.ui

import android.util.Log
import android.webkit.JavascriptInterface

internal class PgLoginJsHandler(
    private val onPrivacyGateLogin: () -> Unit,
) {
    @JavascriptInterface
    fun postMessage(value: String) {
        Log.i("PRIVACY_GATE_SDK", "privacy gate login callback")
        onPrivacyGateLogin()
    }
}
