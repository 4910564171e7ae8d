/*
 * ProfileWebScreen gets its view model from Koin, passing appIntegration as a parameter, and
 * collects the view model's WebViewState. It hands that state to WebViewContent, which lays out a
 * Scaffold with GetItemImageModel as the top bar and ProfileWebView filling the padded content
 * area.
 */
package app.login

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
private fun WebViewContent(
    state: WebViewState,
    onClose: () -> Unit,
    onMessage: (String) -> Unit,
) {
    Scaffold(
        topBar = { GetItemImageModel(onClose = onClose) },
        content = {
            ProfileWebView(
                state = state,
                onClose = onClose,
                onMessage = onMessage,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize(),
            )
        },
    )
}

@Composable
fun ProfileWebScreen(
    appIntegration: Boolean = false,
    profileWebViewModel: ProfileWebViewModel = koinViewModel { parametersOf(appIntegration) },
) {
    // remember keeps the same StateFlow across recompositions, and collectAsState recomposes
    // whenever the view model replaces the state.
    val state = remember { profileWebViewModel.webViewState }.collectAsState()
    WebViewContent(
        state = state.value,
        onClose = remember(profileWebViewModel) {
            profileWebViewModel::onClose
        },
        onMessage = remember(profileWebViewModel) {
            profileWebViewModel::onMessage
        },
    )
}
