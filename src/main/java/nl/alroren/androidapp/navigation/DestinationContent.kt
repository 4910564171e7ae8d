package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.analytics.events.AnalyticsScreen
import app.folder2.FolderRoute
import app.folder4.FolderDetailsContext
import app.home.HomeScreen
import app.navigation2.getSessionId
import java.util.UUID
import app.folder5.VersionId

/**
 * The screen of each NavigationGraph destination, by name. The screens read their arguments from
 * the destination's back stack entry (their view models' SavedStateHandle), so most take none here.
 */
object DestinationContent {

    /** The back stack entry of the destination being shown: NavHost provides it as the view-model store owner. */
    @Composable
    private fun entry(): NavBackStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry

    private fun NavBackStackEntry.source(): AnalyticsScreen =
        arguments?.getString("source")?.let { AnalyticsScreen.valueOf(it) } ?: AnalyticsScreen.Unknown

    @Composable
    fun HomeContent(navController: NavHostController) {
        HomeScreen(onReclameFeedbackClicked = { navController.navigate("Menu") })
    }

    @Composable
    fun FolderDetailsContent() {
        val entry = entry()
        val arguments = entry.arguments
        FolderRoute(
            arguments?.getString("page")?.toInt() ?: 0,
            VersionId(arguments?.getString("folderId") ?: error("folderId is null")),
            FolderDetailsContext(
                arguments?.getString("folderPosition")?.toInt(),
                entry.source(),
                entry.getSessionId()?.let { UUID.fromString(it) },
            ),
        )
    }

    @Composable
    fun BetaOptionsContent() {
        app.settings.ui.Route(viewModel = org.koin.androidx.compose.koinViewModel<app.notifications.BetaSettingsViewModel>())
    }

    @Composable
    fun DarkModeSettingsContent() {
        app.settings.ui.Route(viewModel = org.koin.androidx.compose.koinViewModel<app.notifications.DarkModeSettingsViewModel>())
    }

    @Composable
    fun NotificationSettingsContent() {
        app.util2.NotificationsScreen()
    }

    @Composable
    fun DebugSettingsContent() {
        app.util2.settingsRoute()
    }

    /** The account portal page. */
    @Composable
    fun ProfileContent() {
        app.login.ProfileWebScreen(appIntegration = false)
    }

    /** The portal's app-integration page, the test route of the account portal. */
    @Composable
    fun ProfileTestContent() {
        app.login.ProfileWebScreen(appIntegration = true)
    }
}
