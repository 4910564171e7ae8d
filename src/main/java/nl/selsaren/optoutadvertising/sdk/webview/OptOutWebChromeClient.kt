package nl.selsaren.optoutadvertising.sdk.webview

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

/**
 * Forwards the text of error-level console messages from the page to doOnError. Returning true for
 * every message marks it as handled.
 */
internal class OptOutWebChromeClient(private val doOnError: (String) -> Unit) : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            doOnError(consoleMessage.message())
        }
        return true
    }
}
