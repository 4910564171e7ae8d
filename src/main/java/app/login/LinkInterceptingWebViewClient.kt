package app.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

internal class LinkInterceptingWebViewClient(
    private val state: WebViewState,
    private val webView: WebView,
    private val loading: MutableState<Boolean>
) : WebViewClient() {

    override fun onPageFinished(
        webView: WebView?,
        url: String?
    ) {
        super.onPageFinished(webView, url)
        // Runs after each finished load, so the spinner clears on every page.
        loading.value = false
    }

    // Links outside the portal and the consent page open in an external app
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean =
        if (request.url.host == state.baseUrl ||
            request.url.host == "consent.example"
        ) {
            // false lets the WebView load the page itself.
            false
        } else {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            // Uses the stored WebView's context; returning true stops the WebView from loading the
            // URL.
            try {
                webView.context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app handles this link; the WebView stays on the current page.
            }
            true
        }
}
