/*
 * Shows a web view whose address is fetched from the privacy view model, with a loader until it
 * arrives, and converts an Int span to Long after handing non-positive values to p1.a_2.a.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import app.consent.PrivacyViewModel
import app.ui6.loader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.alroren.navigation.intents.CustomWebView
import nl.alroren.navigation.scaffold.AppUi
import org.koin.androidx.compose.koinViewModel

object WebViewScreens {
    fun Int.toSpan(): Long {
        if (this <= 0) p1.a_2.a("The span value should be higher than 0")
        return this.toLong()
    }

    @JvmStatic
    @Composable
    fun WebViewScreen(
        appUi: AppUi,
        viewModel: PrivacyViewModel = koinViewModel()
    ) {
        // remember keeps one flow and one launch across recompositions, so the address is fetched
        // once, and the fetch runs in viewModelScope.
        val url = remember {
            val privacyUrl = MutableStateFlow<String?>(null)
            viewModel.viewModelScope.launch {
                privacyUrl.value = viewModel.getPrivacyInfoCoroutine()
            }
            privacyUrl
        }.collectAsState(null).value

        // A null or blank address, including the initial null, shows loader() instead.
        if (!url.isNullOrBlank()) nl.alroren.navigation.intents.CustomWebView(
            appUi = appUi,
            url = url,
            onClose = viewModel::onBackClicked
        )
        else loader()
    }
}
