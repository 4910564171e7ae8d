/*
 * Shows a web page in a full-screen WebView inside a Scaffold whose top bar calls onClose, and
 * hides the app's bottom navigation bar. The body creates one remembered isLoading state and
 * passes it through createWebView to CustomWebViewClient. The client sets that state to false when
 * a page finishes loading, which removes the loader shown meanwhile.
 */
package nl.alroren.navigation.intents

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui6.loader
import nl.alroren.navigation.scaffold.AppUi
import nl.alroren.navigation.scaffold.TopAppBar

@Composable
fun CustomWebView(
    appUi: AppUi,
    url: String,
    isOwnDomain: Boolean = false,
    onClose: () -> Unit
) {
    // Keyed on Unit, so the bar is hidden once when this enters composition, not on every
    // recomposition; nothing here shows it again.
    LaunchedEffect(Unit) {
        appUi.setBottomNavBarVisibility(false)
    }
    Scaffold(
        topBar = {
            customWebViewTopBar(
                onClose = onClose
            )
        }
    ) { paddingValues ->
        customWebViewBody(
            url,
            isOwnDomain,
            paddingValues
        )
    }
}

@Composable
private fun customWebViewTopBar(onClose: () -> Unit) {
    TopAppBar(onClose)
}

@Composable
private fun customWebViewBody(
    url: String,
    isOwnDomain: Boolean,
    paddingValues: PaddingValues
) {
    // remember keeps one state object across recompositions, so the client's later write reaches
    // the check below.
    val isLoading = remember { mutableStateOf(true) }
    // The factory builds the view once; later changes to url or isOwnDomain do not reload it.
    AndroidView(
        factory = { context ->
            createWebView(
                url,
                isOwnDomain,
                isLoading,
                context
            )
        },
        modifier = Modifier.padding(paddingValues).fillMaxSize()
    )
    if (isLoading.value) {
        loader(
            Modifier.padding(paddingValues).padding(top = 24.dp)
        )
    }
}

internal fun createWebView(
    url: String,
    isOwnDomain: Boolean,
    isLoading: MutableState<Boolean>,
    context: Context
): WebView {
    val webView = WebView(context)
    webView.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    webView.settings.apply {
        javaScriptEnabled = true
    }
    // The client compares link hosts against this starting url to decide which links stay inside
    // the view.
    webView.webViewClient = CustomWebViewClient(
        url = url,
        isOwnDomain = isOwnDomain,
        context = context,
        isLoading = isLoading
    )
    // Loading starts as soon as the view is created; onPageFinished later sets isLoading to false.
    webView.loadUrl(url)
    return webView
}
