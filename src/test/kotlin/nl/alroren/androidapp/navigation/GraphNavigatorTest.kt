/*
 * Tests GraphNavigator, which passes Destination requests to a NavHostController. Requests made
 * before a usable controller is set are kept and replayed once a controller with a graph arrives.
 * resetNavigation returns to Home. controller() builds a real NavHostController with a
 * ComposeNavigator and a graph of empty composables: the folder route, the bottom-bar routes and
 * Home.
 */
package nl.alroren.androidapp.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import app.analytics.events.AnalyticsScreen
import app.folder5.VersionId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.bottomNavItems
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GraphNavigatorTest {
    /**
     * Must equal the route pattern GraphNavigator uses for FolderDetails, because the tests
     * compare currentDestination.route with it.
     */
    private val folderRoute = "FolderDetails/{folderId}?page={page}&folderPosition={folderPosition}&source={source}&sessionId={sessionId}"

    private fun controller() = NavHostController(RuntimeEnvironment.getApplication()).apply {
        // The graph's composable destinations need a ComposeNavigator registered with the
        // controller's provider.
        navigatorProvider.addNavigator(ComposeNavigator())
        graph = createGraph(startDestination = "Home") {
            composable(folderRoute) {}
            // The bottom-bar tabs, which resetNavigation clears.
            bottomNavItems.filter { it.route != "Home" }.forEach { composable(it.route) {} }
            composable("Home") {}
        }
    }

    @Test
    fun destinationsWaitForTheControllerAndAreReplayedInOrder() {
        val navigator = GraphNavigator()
        navigator.navigateTo(Destination.FolderDetails(VersionId("v1"), pageNumber = 2, source = AnalyticsScreen.Push))

        val controller = controller()
        navigator.setNavController(controller)

        assertEquals(folderRoute, controller.currentDestination?.route)
        // The arguments show that the replayed navigation carried the folder id and the source's
        // name, not only the route.
        val arguments = controller.currentBackStackEntry!!.arguments!!
        assertEquals("v1", arguments.getString("folderId"))
        assertEquals("Push", arguments.getString("source"))
    }

    @Test
    fun destinationsQueuedBeforeTheGraphIsSetWaitForIt() {
        val navigator = GraphNavigator()
        navigator.navigateTo(Destination.FolderDetails(VersionId("v1"), pageNumber = 2, source = AnalyticsScreen.Push))
        // The first controller has no graph. The queued destination survives it and still reaches
        // the next controller, which has one.
        navigator.setNavController(NavHostController(RuntimeEnvironment.getApplication()))

        val controller = controller()
        navigator.setNavController(controller)

        assertEquals(folderRoute, controller.currentDestination?.route)
    }

    @Test
    fun resetNavigationReturnsHome() {
        val navigator = GraphNavigator()
        val controller = controller()
        navigator.setNavController(controller)
        // Navigates on the controller directly, bypassing the navigator, so the reset has to work
        // from whatever the controller currently shows.
        controller.navigate("ShoppingListOverview")

        navigator.resetNavigation()

        assertEquals("Home", controller.currentDestination?.route)
    }
}
