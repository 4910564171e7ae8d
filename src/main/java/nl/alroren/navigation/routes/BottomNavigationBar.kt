/*
 * Draws the app's bottom navigation bar from the state held by AppUiController. It collects the
 * current selection and a visibility flow from the controller. It picks one of two item lists from
 * the resolved test variant and a remote-config boolean, then draws one NavigationBarItem per
 * entry. Each click hands the item back to the controller inside a coroutine. If that call throws,
 * the error is logged and shown as an error snackbar through the same controller. Apart from the
 * controller, every dependency defaults to a Koin injection.
 */
package nl.alroren.navigation.routes

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.build.BuildInfo
import app.featureflags.FeatureFlagResolver
import app.featureflags.RemoteConfigSource
import app.featureflags.Variant
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R
import nl.alroren.navigation.scaffold.AppUiController
import org.koin.compose.koinInject
import app.folder5.ErrorState
import timber.log.Timber

@Composable
fun BottomNavigationBar(
    appUiController: AppUiController,
    buildInfo: BuildInfo = koinInject(),
    featureFlagResolver: FeatureFlagResolver = koinInject(),
    remoteConfig: RemoteConfigSource = koinInject(),
) {
    // An item is shown as selected when it equals this value, so only the item the controller last
    // recorded is highlighted.
    val navBarSelection by appUiController.navBarSelection.collectAsState()

    // With initial = true the bar is drawn until the controller's flow first emits, and only then
    // can it be hidden.
    val isBottomNavVisible by appUiController.isBottomNavVisible().collectAsState(initial = true)
    // getTestGroup runs inside the flow, so Variant.A is used until it emits. A user in group B
    // therefore first sees bottomNavItems, then the A/B list if the switch is on.
    val testGroup by flow { emit(featureFlagResolver.getTestGroup()) }.collectAsState(initial = Variant.A)
    // Test group B only gets the A/B test items while the remote switch is on.
    val items =
        when {
            testGroup != Variant.B -> bottomNavItems
            // The boolean is read directly during composition rather than collected from a flow.
            remoteConfig.config.getBoolean("test_group_switch") -> bottomNavItemsABTest
            else -> bottomNavItems
        }

    // When hidden, nothing at all is emitted, so the bar takes up no layout space.
    if (isBottomNavVisible) {
        // The lifecycle owner and the error text are read here because onClick runs outside
        // composition, where composition locals and stringResource cannot be read.
        val lifecycleOwner = LocalLifecycleOwner.current
        val errorMessage = stringResource(R.string.generic_error_page)
        // This scope is tied to the composable, so leaving composition cancels any selection
        // change still running.
        val scope = rememberCoroutineScope()
        NavigationBar(containerColor = MaterialTheme.colorScheme.surface) {
            items.forEach { navItem ->
                val selected = navBarSelection == navItem
                NavigationBarItem(
                    selected = selected,
                    onClick = {
                        scope.launch {
                            try {
                                appUiController.onNavBarSelectionChanged(
                                    navItem = navItem,
                                    lifecycleOwner = lifecycleOwner,
                                )
                            } catch (e: Exception) {
                                Timber.e(e, "Bottom nav selection failed for ${navItem.route}")
                                // A failed selection shows the generic error page text instead of
                                // navigating.
                                appUiController.handleSnackBarAction(ErrorState(errorMessage))
                            }
                        }
                    },
                    icon = {
                        Icon(
                            imageVector = navItem.icon,
                            contentDescription = navItem.icon.name,
                            modifier = Modifier.size(28.dp),
                        )
                    },
                    label = {
                        Text(
                            text = stringResource(navItem.resourceId),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = MaterialTheme.typography.labelSmall,
                        )
                    },
                    colors =
                        NavigationBarItemDefaults.colors(
                            selectedIconColor = MaterialTheme.colorScheme.primary,
                            selectedTextColor = MaterialTheme.colorScheme.primary,
                            indicatorColor = MaterialTheme.colorScheme.surface,
                            unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                            unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
                        ),
                )
            }
        }
    }
}
