package nl.alroren.androidapp.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import nl.alroren.navigation.intents.CustomWebView
import nl.alroren.navigation.menu.MenuDrawerView
import nl.alroren.navigation.scaffold.AppUiController
import org.koin.compose.koinInject

/** The "webview/{url}" destination: the in-app web view of the entry's url, closed by [onBack]. */
@Composable
fun WebviewWithTopBar(onBack: () -> Unit, backStackEntry: NavBackStackEntry, appUi: AppUiController = koinInject()) {
    CustomWebView(appUi = appUi, url = backStackEntry.arguments?.getString("url").orEmpty(), onClose = onBack)
}

/** The "Menu" destination. */
@Composable
fun MenuScreen() = MenuDrawerView()
