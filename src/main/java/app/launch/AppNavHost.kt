/*
 * Sets up the app's navigation and launch UI in Compose. AppNavHost gets a DeepLinkViewModel and
 * an AppUiController from Koin and creates a NavController backed by a bottom-sheet navigator. It
 * connects that NavController to the controller and the Navigator, sends incoming deep links to
 * the view model and collects the view model's state. AppContent receives that state and the view
 * model's method references, applies the theme and passes everything to LaunchContent. MainContent
 * registers the NavController in Koin, reports the graph as ready and renders AppScaffold.
 */
package app.launch

import androidx.activity.compose.LocalActivity
import androidx.compose.material.navigation.BottomSheetNavigator
import androidx.compose.material.navigation.rememberBottomSheetNavigator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import app.theme.AppTheme
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import nl.alroren.androidapp.navigation.DeepLink
import nl.alroren.navigation.R
import nl.alroren.navigation.scaffold.AppUiController
import nl.alroren.navigation.splash.OnboardingView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.getKoin
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.navigation.routes.Navigator
import org.koin.core.parameter.parametersOf

@Composable
internal fun ForcedUpdateView(
    updateManager: AppUpdateManager,
    onForcedUpdate: () -> Unit,
) {
    // LocalActivity can be null; it is one of the remember keys, so the click handler is rebuilt
    // only when it, the update manager or the callback changes.
    val context = LocalActivity.current
    OnboardingView(
        imageRes = R.drawable.forced_update,
        titleRes = R.string.forced_update_title,
        descriptionRes = R.string.forced_update_description,
        buttonTextRes = R.string.forced_update_button,
        onClick = remember(
            updateManager,
            onForcedUpdate,
            context,
        ) { OnForcedUpdate(updateManager, onForcedUpdate, context) },
    )
}

@Composable
fun AppContent(
    state: LaunchState,
    navController: NavHostController,
    bottomSheetNavigator: BottomSheetNavigator,
    appUiController: AppUiController,
    onSplashFinished: (() -> Unit)?,
    onUpdateForced: (() -> Unit)?,
    onGraphReady: (AppUiController) -> Unit,
) {
    val context = LocalContext.current
    val updateManager = AppUpdateManagerFactory.create(context)
    // The theme is read from the launch state, so a theme change in the view model's state
    // recomposes everything below with the new theme.
    AppTheme(state.theme) {
        LaunchContent(
            state,
            bottomSheetNavigator,
            navController,
            appUiController,
            onGraphReady,
            updateManager,
            onUpdateForced,
            onSplashFinished,
        )
    }
}

@Composable
fun AppNavHost(
    link: DeepLink?,
    viewModelParameter: Boolean,
    viewModel: DeepLinkViewModel = koinViewModel(parameters = { parametersOf(viewModelParameter) }),
    appUiController: AppUiController = getKoin().get(),
    onDeepLinkHandled: (() -> Unit)?,
) {
    val bottomSheetNavigator = rememberBottomSheetNavigator()
    val navController = rememberNavController(bottomSheetNavigator)
    val navigator = getKoin().get<Navigator>()
    // Keyed on the controller, so appUiController and the app's Navigator are pointed at a new
    // NavController only when rememberNavController yields a new one.
    LaunchedEffect(navController) {
        appUiController.navController = navController
        (navigator as? GraphNavigator)?.setNavController(navController)
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, so observing starts only once while AppNavHost stays in composition, using
    // the lifecycle owner present at that first run.
    LaunchedEffect(Unit) {
        viewModel.observe(appUiController, lifecycleOwner)
    }
    // Re-run whenever a new deep link arrives.
    LaunchedEffect(link) {
        link?.let { viewModel.handleLink(it) }
        // Called even when link is null, so the caller is notified after every change of the link
        // value.
        onDeepLinkHandled?.invoke()
    }
    // remember keeps the same state flow across recompositions, so collectAsState is not
    // restarted; each new value it emits recomposes AppContent.
    val state = remember { viewModel.state }.collectAsState().value
    AppContent(
        state,
        navController,
        bottomSheetNavigator,
        appUiController,
        viewModel::onSplashFinished,
        viewModel::onUpdateForced,
        viewModel::onUiControllerReady,
    )
}

@Composable
fun MainContent(
    bottomSheetNavigator: BottomSheetNavigator,
    navController: NavHostController,
    appUiController: AppUiController,
    isEnabled: Boolean,
    onGraphReady: (AppUiController) -> Unit,
) {
    val koin = getKoin()
    LaunchedEffect(navController) {
        // Runs again with each new controller, so Koin resolves the NavController currently in
        // use.
        koin.declare(navController)
    }
    val viewModel: DeepLinkViewModel = koinViewModel()
    LaunchedEffect(Unit) {
        // Runs once when MainContent enters composition and passes the shared controller to the
        // caller.
        onGraphReady(appUiController)
    }
    Surface {
        AppScaffold(
            bottomSheetNavigator,
            isEnabled,
            appUiController,
            navController,
            viewModel,
            onGraphReady,
        )
    }
}
