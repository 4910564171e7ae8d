/*
 * Menu-drawer destination: an AnimatedContentScope extension that ignores its back-stack entry and
 * shows MenuDrawerView.
 */
package nl.alroren.androidapp.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import nl.alroren.navigation.menu.MenuDrawerView

@Composable
fun AnimatedContentScope.invokeMenuDrawer(entry: NavBackStackEntry) {
    MenuDrawerView()
}
