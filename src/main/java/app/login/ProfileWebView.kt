/*
 * Shows a web page inside Compose, with a top bar that holds only a close button and a loading
 * spinner laid over an Android WebView. AndroidView's factory builds the WebView. It switches on
 * JavaScript and DOM storage, attaches the link-intercepting client and a JavaScript bridge, sets
 * the cookies and loads the url. The loading flag is created here and passed to that client.
 */
package app.login

import android.annotation.SuppressLint
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.viewinterop.AndroidView

/** The top bar of the portal web view: a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun GetItemImageModel(onClose: () -> Unit) {
    // The empty title leaves the close button as the bar's only content.
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onClose, modifier = Modifier.testTag("web_close")) {
                Icon(Icons.Filled.Close, contentDescription = null)
            }
        },
    )
}

/**
 * Shows [state]'s url with its cookies set for that url. Links off the portal open outside the
 * app (LinkInterceptingWebViewClient); the page posts messages through the "Android" bridge.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun ProfileWebView(
    state: WebViewState,
    onClose: () -> Unit,
    onMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts true so the spinner shows from the first frame.
    val loading = remember { mutableStateOf(true) }
    Box(modifier) {
        // AndroidView calls factory when it creates the view, so later changes to state are not
        // applied to the WebView already built.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = LinkInterceptingWebViewClient(state, this, loading)
                    // Page scripts reach onMessage through the global object named Android.
                    addJavascriptInterface(JsMessageBridge(onMessage), "Android")
                    val cookieManager = CookieManager.getInstance()
                    // Cookies are set before loadUrl so the first request can carry them; each is
                    // written for state.url as name=value.
                    state.cookies.forEach { (name, value) -> cookieManager.setCookie(state.url, "$name=$value") }
                    loadUrl(state.url)
                }
            },
        )
        if (loading.value) {
            // Declared after the AndroidView in the Box, so the spinner is drawn on top of the
            // page.
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
}
