/*
 * Routes a deep link once the UI controller is ready, then resets the view model's link to Home.
 */
package app.launch

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.scaffold.AppUiController

internal class DeepLinkNavigationLambda(
    private val viewModel: DeepLinkViewModel
) {
    suspend operator fun invoke(
        link: DeepLink?,
        uiController: AppUiController?,
        isReady: Boolean
    ) {
        // Both jobs below are launched in viewModelScope, so invoke returns without waiting for
        // them. A null link is not Home, so it also triggers the reset.
        if (uiController == null || !isReady) return
        val navController = uiController.navController

        viewModel.viewModelScope.launch {
            DeepLinkRouteLambda(link, viewModel, navController).invoke()
        }
        if (link != DeepLink.Home) {
            viewModel.viewModelScope.launch {
                viewModel.handleLink(DeepLink.Home)
            }
        }
    }
}
