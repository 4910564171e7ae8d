package app.launch

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.background
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.ModalBottomSheetLayout
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.navigation.NavHostController
import app.address.form.NoInternetWarning
import app.theme.AppTheme
import com.google.android.play.core.appupdate.AppUpdateManager
import nl.alroren.androidapp.navigation.NavigationGraph
import nl.alroren.navigation.routes.BottomNavigationBar
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.SplashView

@Composable
fun LaunchContent(
    state: LaunchState,
    bottomSheetNavigator: BottomSheetNavigator,
    navController: NavHostController,
    appUiController: AppUiController,
    onGraphReady: (AppUiController) -> Unit,
    updateManager: AppUpdateManager,
    onUpdateForced: (() -> Unit)?,
    onSplashFinished: (() -> Unit)?,
) {
    // When the content is hidden, a full-size background box still fills the screen.
    if (state.contentVisible) {
        MainContent(bottomSheetNavigator, navController, appUiController, state.contentEnabled, onGraphReady)
    } else {
        Box(Modifier.fillMaxSize().background(AppTheme.colors.palette.background))
    }
    // The splash and the update prompt are never shown together, because the prompt is checked
    // only when the splash is hidden.
    if (state.splashVisible) {
        Box(Modifier.alpha(0.99f)) { SplashView(onFinish = { onSplashFinished?.invoke() }) }
    } else if (state.updatePromptVisible) {
        ForcedUpdateView(updateManager) { onUpdateForced?.invoke() }
    }
}

/** The bottom-sheet host around the scaffold: the offline warning and bottom bar below the graph. */
@Composable
fun AppScaffold(
    bottomSheetNavigator: BottomSheetNavigator,
    isEnabled: Boolean,
    appUiController: AppUiController,
    navController: NavHostController,
    viewModel: DeepLinkViewModel,
    onGraphReady: (AppUiController) -> Unit,
) {
    ModalBottomSheetLayout(bottomSheetNavigator) {
        Scaffold(
            bottomBar = {
                Column {
                    // The offline warning shows only when the content is not enabled.
                    if (!isEnabled) NoInternetWarning()
                    BottomNavigationBar(appUiController)
                }
            },
        ) { padding ->
            // The background covers the padded area; the padding is then consumed so the screens
            // do not apply it a second time.
            Box(Modifier.fillMaxSize().background(AppTheme.colors.palette.background).padding(padding).consumeWindowInsets(padding)) {
                NavigationGraph(navController, appUiController)
                // The graph is set now; keyed on the controller, so a new one is announced again.
                LaunchedEffect(navController) { onGraphReady(appUiController) }
            }
        }
    }
}
