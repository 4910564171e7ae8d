/*
 * Shows the privacy policy at a fixed address in a CustomWebView, and closing it goes through the
 * view model's back handler.
 */
package app.util2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.vector.ImageVector
import app.consent.PrivacyViewModel
import nl.alroren.navigation.intents.CustomWebView
import nl.alroren.navigation.scaffold.AppUi
import org.koin.androidx.compose.koinViewModel

object PrivacyScreens {
    var icon: ImageVector? = null

    @JvmStatic
    @Composable
    fun PrivacyScreen(
        appUi: AppUi,
        viewModel: PrivacyViewModel = koinViewModel()
    ) {
        // Reading the state value subscribes this screen to it, so each state change recomposes
        // it.
        viewModel.state.collectAsState().value
        PrivacyPolicyWebView(appUi, viewModel::onBackClicked)
    }

    @JvmStatic
    @Composable
    fun PrivacyPolicyWebView(appUi: AppUi, onClose: () -> Unit) {
        nl.alroren.navigation.intents.CustomWebView(
            appUi = appUi,
            url = "https://privacy.example/nl/document/privacy-policy",
            onClose = onClose
        )
    }
}
