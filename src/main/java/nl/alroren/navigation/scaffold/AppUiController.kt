/*
 * Tracks which bottom navigation item is selected and whether the bar is visible, and exposes both
 * as state flows along with the current snackbar message. Assigning navController starts a
 * collector on its back stack; each new entry updates the selected item and the bar's visibility,
 * and usually sends a screen-view event with an ads flag to the event router. Item taps go through
 * onNavBarSelectionChanged, which queues the request while the controller or its graph is missing.
 * onGraphReady replays that queue in arrival order and then clears it.
 */
package nl.alroren.navigation.scaffold

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import g10.launch

import kotlinx.coroutines.flow.StateFlow
import j10.MutableStateFlow

import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.routes.bottomNavItems

import app.folder5.StatusMessage
import app.folder5.ErrorState

import push.OneSignalWrapper

import app.analytics.events.EventRouter

import y80.Logger

const val ON_BOTTOM_BAR_VIEW_OPENED = "on_bottom_bar_view_opened"

/**
 * Base routes, taken before any '/' or '?', whose screen-view events report ads as visible;
 * checkAdsAvailability requires an exact match.
 */
val adScreens: List<String> = listOf(
    "CategoryDetails",
    "CategoryOverview",
    "Home",
    "AllFoldersOverview",
    "LocalFoldersOverview",
    BottomNavScreen.Lists.route,
    "ShoppingListOverview"
)

class AppUiController (
    private val appScope: CoroutineScope,
    private val eventRouter: EventRouter,
    private val oneSignalWrapper: OneSignalWrapper
) : AppUi {
    // Collector for the current controller's back stack; it is replaced on every navController
    // assignment so that only one controller is observed.
    private var backStackJob: Job? = null

    var navController: NavController? = null
        set(value) {
            field = value
            // The old collector is cancelled first so the previous controller's entries stop
            // changing the selection; assigning null only stops observing.
            backStackJob?.cancel()
            backStackJob = null
            value?.apply {
                backStackJob = appScope.launch {
                    currentBackStackEntryFlow.collect { entry ->
                        val currentRoute = entry.destination.route ?: ""
                        // Only the "Menu" route hides the bar; any other entry shows it again,
                        // overriding an earlier setBottomNavBarVisibility(false).
                        val shouldHide = currentRoute == "Menu"
                        updateNavBarSelection(currentRoute)
                        _isBottomNavVisible.value = !shouldHide

                        // Favorites and ShoppingListDetails routes are left out of screen-view
                        // logging.
                        if (currentRoute != BottomNavScreen.Favorites.route
                            && !currentRoute.contains("ShoppingListDetails")) {
                            logScreenView(entry, checkAdsAvailability(currentRoute))
                        }
                    }
                }
            }
        }


    private val _navBarSelection = MutableStateFlow<BottomNavScreen>(BottomNavScreen.Home)
    val navBarSelection: StateFlow<BottomNavScreen> = _navBarSelection

    private val _isBottomNavVisible = MutableStateFlow(true)
    private val isBottomNavVisibleFlow: StateFlow<Boolean> = _isBottomNavVisible

    private val navListeners: MutableList<() -> Unit> = mutableListOf()

    private val _snackBarAction = MutableStateFlow<StatusMessage?>(null)
    val snackBarAction: StateFlow<StatusMessage?> = _snackBarAction

    // Selection changes queued until the navigation graph is ready
    private val pendingSelections =
        mutableListOf<Triple<BottomNavScreen, LifecycleOwner, Array<out Pair<String, String>>>>()

    private fun logScreenView(entry: NavBackStackEntry, adsVisible: Boolean) {
        val baseRoute = entry.destination.route ?: return
        // Replaces each declared argument placeholder with its value, e.g. route "Details/{id}"
        // with id "42" becomes "Details/42"; missing values become empty.
        val screenName = entry.destination.arguments.keys.fold(baseRoute) { acc, key ->
            val value = entry.arguments?.getString(key) ?: ""
            acc.replace("{$key}", value)
        }

        eventRouter.onScreenChanged(screenName, adsVisible)
    }

    private fun updateNavBarSelection(currentRoute: String) {
        // Routes containing '/' leave the selection unchanged; the query is stripped before prefix
        // matching, so "Home?tab=1" matches an item routed "Home".
        if (!currentRoute.contains("/")) {
            val routeBase = currentRoute.substringBefore("?")
            val matchingScreens = bottomNavItems.filter {
                routeBase.startsWith(it.route)
            }
            // Each match sets the selection and dismisses the snackbar, so when several items
            // match, the last one in bottomNavItems wins.
            for (matchedScreen in matchingScreens) {
                _navBarSelection.value = matchedScreen
                handleSnackBarAction(StatusMessage.Dismiss)
            }
        }
    }

    fun addOnNavBarSelectionChangedListener(listener: () -> Unit) {
        navListeners.add(listener)
    }

    fun handleSnackBarAction(statusMessage: StatusMessage?) {
        if (statusMessage == null) {
            _snackBarAction.value = null
        } else {
            _snackBarAction.value = statusMessage
        }
    }

    fun isBottomNavVisible(): StateFlow<Boolean> {
        return isBottomNavVisibleFlow
    }

    // Call once the controller has its graph; queued selections are replayed in order before the
    // queue is emptied.
    fun onGraphReady() {
        val processedCount = pendingSelections.size
        // Process any pending bottom bar selection changes
        pendingSelections.forEach { change ->
            onNavBarSelectionChanged(
                change.first,
                change.second,
                *change.third
            )
        }
        pendingSelections.clear()
        Logger.info("Graph ready - processed $processedCount pending selections")
    }

    fun onNavBarSelectionChanged(
        navItem: BottomNavScreen,
        lifecycleOwner: LifecycleOwner,
        vararg args: Pair<String, String>
    ) {
        val nonNullNav = navController

        // If controller is not initialized, queue the change for later
        if (nonNullNav == null) {
            pendingSelections.add(Triple(navItem, lifecycleOwner, args))
            Log.e("####", "Queued selection change for $navItem - navController not set")
            return
        }

        // If the graph is not set, queue the change for later
        if (runCatching { nonNullNav.graph }.isFailure) {
            pendingSelections.add(Triple(navItem, lifecycleOwner, args))
            Log.e("####", "Queued selection change for $navItem - graph not set")
            return
        }

        // The comparison must happen before the overwrite; reselecting the current item navigates
        // without saving or restoring state.
        val isAlreadySelected = navItem == _navBarSelection.value
        _navBarSelection.value = navItem

        // For example, route "Offers" with args ("id" to "7") and ("q" to "x") becomes
        // "Offers?id=7&q=x"; without args it stays "Offers". Values are not encoded.
        val queryString = args.joinToString("&") { "${it.first}=${it.second}" }
        val fullRoute = if (queryString.isNotEmpty()) "${navItem.route}?$queryString" else navItem.route

        // Navigation runs in the owner's scope, but the selection above is already updated before
        // it runs.
        lifecycleOwner.lifecycleScope.launch {
            try {
                nonNullNav.navigate(fullRoute) {
                    // Popping to the start destination stops tabs from stacking on each other, and
                    // state is saved only when switching to a different item.
                    popUpTo(nonNullNav.graph.startDestinationId) {
                        saveState = !isAlreadySelected
                    }
                    launchSingleTop = true
                    restoreState = !isAlreadySelected
                }
            } catch (e: Exception) {
                Logger.error(e, "Navigation failed for route: ${navItem.route}")
                handleSnackBarAction(ErrorState("Navigation error, please try again"))
            }
        }

        // Only Categories and Offers set the push trigger, with their route as the value.
        if (navItem is BottomNavScreen.Categories || navItem is BottomNavScreen.Offers) {
            oneSignalWrapper.setTrigger(
                "on_bottom_bar_view_opened",
                navItem.route
            )
        }
        // Listeners run right after navigation is launched, before it has necessarily finished.
        navListeners.forEach { it.invoke() }
    }


    // The next back stack entry resets this to true unless that route is "Menu".
    override fun setBottomNavBarVisibility(showNavBar: Boolean) {
        _isBottomNavVisible.value = showNavBar
    }

    private fun checkAdsAvailability(currentRoute: String): Boolean {
        // For example, "CategoryDetails/12?x=1" reduces to "CategoryDetails", which is listed, so
        // the result is true.
        return currentRoute.substringBefore('/').substringBefore('?') in adScreens
    }

    /** Back to the previous destination, as the web view's close button asks. */
    fun goBack() {
        // Does nothing when no controller is set.
        navController?.popBackStack()
    }
}
