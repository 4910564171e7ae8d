/*
 * Checks that BackToHomeHandler, composed in a bare ComponentActivity, turns one back press into a
 * single switch to the home tab and does not repeat that switch when the activity goes to the
 * background and comes back. An AppUiController gets a NavHostController whose graph holds only
 * the bottom bar routes, and a listener counts every nav bar selection change. The main looper is
 * idled after each step so that composition, the back callback and lifecycle work have all run
 * before the count is read.
 */
package nl.alroren.navigation.routes

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.NoPush
import testing.NoEvents

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BackToHomeHandlerTest {

    @Test
    fun aBackPressGoesHomeOnceAndNotAgainWhenTheAppReturnsFromTheBackground() {
        testing.restartUiDispatcher()
        val activityController = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = activityController.get()
        val controller = AppUiController(CoroutineScope(Dispatchers.Unconfined), NoEvents, NoPush)
        controller.navController = NavHostController(activity).apply {
            navigatorProvider.addNavigator(ComposeNavigator())
            // The graph starts at Home and has one empty composable per bottom bar item, so
            // navigating to any tab resolves.
            graph = createGraph(startDestination = "Home") { bottomNavItems.forEach { composable(it.route) {} } }
        }
        var homeSelections = 0
        // The listener ignores which tab was chosen, so the count holds every selection change the
        // handler causes, not only changes to home.
        controller.addOnNavBarSelectionChangedListener { homeSelections++ }
        activity.setContent { BackToHomeHandler(controller) }
        // Idling here lets the first composition run and register its back callback before the
        // press below.
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, homeSelections)

        // Pause and stop, then start and resume, stand for the app leaving and returning from the
        // background; the count must still be 1 afterwards.
        activityController.pause().stop()
        shadowOf(Looper.getMainLooper()).idle()
        activityController.start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, homeSelections)
    }
}
