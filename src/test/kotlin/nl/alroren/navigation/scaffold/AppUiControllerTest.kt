/*
 * Tests how AppUiController follows a NavHostController: which bottom bar tab is selected, whether
 * the bar is visible, and which screens it reports to its EventRouter. The router keeps each
 * reported route with its childViewFocused flag, and the push wrapper does nothing. Each test
 * builds its graph with the bottom bar routes, the menu and two detail routes with string
 * arguments, then assigns the controller and navigates. The second test assigns a new
 * NavHostController over the first, as after recreation, and checks that only the newer one still
 * drives the controller.
 */
package nl.alroren.navigation.scaffold

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.navArgument
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.analytics.events.EventRouter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.navigation.routes.BottomNavScreen
import nl.alroren.navigation.routes.bottomNavItems
import org.junit.Assert.assertEquals
import push.OneSignalWrapper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppUiControllerTest {
    /**
     * Each reported screen, in order, paired with the flag the controller passed; the tests
     * compare this whole list.
     */
    private val screens = mutableListOf<Pair<String, Boolean>>()
    private val eventRouter = object : EventRouter {
        override fun onScreenChanged(screenRoute: String, childViewFocused: Boolean) {
            screens += screenRoute to childViewFocused
        }

        override fun openedFromAd(utmSource: String, utmMedium: String, utmCampaign: String) = Unit

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) = Unit

        override fun trackSettingChanged(setting: app.analytics.events.SettingKey, value: String) = Unit
        override fun setLocation(postalCode: String, locationSource: String) = Unit
    }
    private val controller = AppUiController(
        CoroutineScope(Dispatchers.Unconfined),
        eventRouter,
        object : OneSignalWrapper {
            // Both push calls do nothing; only the router's screen reports matter here.
            override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit
        },
    )

    private val navController = newNavController()

    /**
     * A fresh controller on each call, so the second test can stand for a controller built again
     * after recreation.
     */
    private fun newNavController() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "Home") {
            bottomNavItems.forEach { composable(it.route) {} }
            composable("Menu") {}
            // The argument is declared as a string, so a route such as RetailerDetails/r1 matches
            // this pattern.
            composable("RetailerDetails/{retailerId}", listOf(navArgument("retailerId") { type = NavType.StringType })) {}
            composable("CategoryDetails/{categoryId}", listOf(navArgument("categoryId") { type = NavType.StringType })) {}
        }
    }

    @Test
    fun theBarFollowsTheRouteAndOnlyTheMenuHidesIt() {
        // Assigning the controller already reports the current destination, Home, which is why
        // Home comes first in the expected list.
        controller.navController = navController

        navController.navigate("ShoppingListOverview")
        // The ShoppingListOverview route selects the Lists tab.
        assertEquals(BottomNavScreen.Lists, controller.navBarSelection.value)

        navController.navigate("Menu")
        // Of the routes visited here, only Menu hides the bar; the detail screens below leave it
        // visible.
        assertFalse(controller.isBottomNavVisible().value)

        navController.navigate("RetailerDetails/r1")
        assertTrue(controller.isBottomNavVisible().value)
        navController.navigate("CategoryDetails/c1")
        // Screens are logged with their arguments filled in; only ad screens (a route with arguments by its
        // name) say ads are shown.
        assertEquals(
            listOf("Home" to true, "ShoppingListOverview" to true, "Menu" to false, "RetailerDetails/r1" to false, "CategoryDetails/c1" to true),
            screens,
        )
    }

    @Test
    fun aControllerAssignedAgainAfterRecreationIsTheOnlyOneLogged() {
        // Assigning each controller reports its start destination, giving the two Home entries
        // expected below.
        controller.navController = navController
        val recreated = newNavController()
        controller.navController = recreated

        // This navigation runs on the replaced controller and must add nothing to the screens
        // list.
        navController.navigate("Menu")
        recreated.navigate("ShoppingListOverview")

        assertEquals(listOf("Home" to true, "Home" to true, "ShoppingListOverview" to true), screens)
        // The bar stays visible because the Menu route was opened only on the replaced controller.
        assertTrue(controller.isBottomNavVisible().value)
    }
}
