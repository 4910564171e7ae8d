package nl.alroren.androidapp

import android.net.ConnectivityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.launch.AppNavHost
import app.launch.DeepLinkViewModel
import nl.alroren.androidapp.navigation.DeepLink
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * MainActivity's content: the navigation host for [deepLink], with the activity's forced-update
 * flag and system dark mode handed to the launch state.
 */
@Composable
fun AppRoot(deepLink: DeepLink?, forceUpdate: Boolean, darkMode: Boolean) {
    val context = LocalContext.current
    // Whether a network is up when the launch view model is first made; later changes come from its callback.
    val online = remember { context.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null }
    val viewModel: DeepLinkViewModel = koinViewModel(parameters = { parametersOf(online) })
    SideEffect {
        viewModel.forceUpdate.value = forceUpdate
        viewModel.systemDarkMode.value = darkMode
    }
    AppNavHost(link = deepLink, viewModelParameter = online, viewModel = viewModel, onDeepLinkHandled = null)
}
