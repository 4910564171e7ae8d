/*
 * Registers a navigator under the name "bottomSheet" whose destinations are FloatingDestination
 * objects built with the default content. Navigation and popping are forwarded to the attached
 * NavigatorState with transitions, and a visible flag flips to true once the navigator is
 * attached.
 */
package app.advertising.navigation

import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.NavigatorState
import composable.ComposableLambda
import ui.theme.ThemeController

@Navigator.Name("bottomSheet")
class BottomSheetNavigator(val sheetState: ThemeController) :
    Navigator<FloatingDestination>() {

    override fun createDestination(): FloatingDestination {
        return FloatingDestination(this, DestinationDefaults.content)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        options: NavOptions?,
        extras: Navigator.Extras?,
    ) {
        // Entries are pushed one by one in list order, so the last entry ends up on top. The
        // options and extras are ignored.
        for (entry in entries) {
            state.pushWithTransition(entry)
        }
    }

    val visible = mutableStateOf(false)

    /**
     * NavigatorState is only available after this call. navigate and popBackStack read state, so
     * they depend on the attach having happened first.
     */
    override fun onAttach(state: NavigatorState) {
        super.onAttach(state)
        visible.value = true
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        state.popWithTransition(popUpTo, savedState)
    }

    val sheetContent = ComposableLambda(-1433084388, androidx.navigation.serialization.b_2(this, 17), true)
}
