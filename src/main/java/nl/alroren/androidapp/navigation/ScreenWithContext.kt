package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import nl.alroren.navigation.routes.BackToHomeHandler
import nl.alroren.navigation.scaffold.AppUiController

/** The UI controller of the tab page being shown; ScreenWithContext provides it. */
val LocalAppUiController = staticCompositionLocalOf<AppUiController> {
    error("No AppUiController: the page is not wrapped in ScreenWithContext")
}

/** The nav controller of the tab page being shown; ScreenWithContext provides it. */
val LocalNavController = staticCompositionLocalOf<NavHostController> {
    error("No NavHostController: the page is not wrapped in ScreenWithContext")
}

/**
 * A bottom-navigation tab page: it gets the UI controller and the nav controller, and a back press
 * on it goes to the Home tab while its own back stack entry is started.
 */
@Composable
fun ScreenWithContext(
    appUiController: AppUiController,
    navController: NavHostController,
    backStackEntry: NavBackStackEntry,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalAppUiController provides appUiController,
        LocalNavController provides navController,
        LocalLifecycleOwner provides backStackEntry,
    ) {
        BackToHomeHandler(appUiController)
        content()
    }
}
