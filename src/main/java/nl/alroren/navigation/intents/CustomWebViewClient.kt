package nl.alroren.navigation.intents

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableState

class CustomWebViewClient(
    private val url: String,
    private val isOwnDomain: Boolean,
    private val context: Context,
    private val isLoading: MutableState<Boolean>
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Nothing here sets the flag back to true, so the loader does not return on later
        // navigations.
        isLoading.value = false
    }

    // Navigation stays in the WebView only for a matching host or the own domain; other links open externally.
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        return if (request.url?.host == Uri.parse(url).host ||
            isOwnDomain
        ) {
            false
        } else {
            val intent = Intent(Intent.ACTION_VIEW, request.url)
            try {
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // No installed app can open this link, so it is ignored.
            }
            // Returning true stops the WebView from loading the link itself.
            true
        }
    }
}
