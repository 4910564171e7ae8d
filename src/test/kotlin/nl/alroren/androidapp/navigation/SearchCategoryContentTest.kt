/*
 * Renders the category search destination inside a one-route NavHost whose categoryId argument
 * defaults to retailer-category-1, then polls until the category's data reaches the screen. It
 * checks the shown headings and the aisle, then taps the aisle and checks that the recording
 * navigator got exactly one AisleDetails destination.
 */
package nl.alroren.androidapp.navigation

import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.folder5.Slug
import nl.alroren.navigation.routes.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The category search shows the stand-in API's category, its folders and aisles, through its Koin view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchCategoryContentTest : testing.StandInServerTest() {
    /**
     * Collects, in order, each destination that the recording navigator passed to startApp
     * receives; the final assertion compares the whole list, so any extra navigation fails the
     * test.
     */
    private val opened = mutableListOf<Destination>()

    @Test
    fun theCategorySearchListsTheAislesOfTheCategoryAndOpensOne() {
        startApp(testing.recordingNavigator(opened))
        val activity = showContent {
            // The content reads categoryId from its back-stack entry; with no navigation into this
            // route, the argument's default value is what it gets.
            NavHost(rememberNavController(), startDestination = "SearchCategory/{categoryId}") {
                composable(
                    "SearchCategory/{categoryId}",
                    arguments = listOf(navArgument("categoryId") { type = NavType.StringType; defaultValue = "retailer-category-1" }),
                ) { DestinationContent.SearchCategoryContent() }
            }
        }
        // Polls for up to ten seconds, settling the UI and sleeping 20 ms between tries, because
        // the data arrives asynchronously; on timeout the loop just ends and the assertion below
        // reports the failure.
        val end = System.currentTimeMillis() + 10_000
        while ("Brood en banket" !in activity.texts() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        assertTrue(activity.texts().containsAll(listOf("Supermarkten", "Folders Supermarkten", "Alle aanbiedingen in supermarkten", "Brood en banket")))

        activity.clickText("Brood en banket")
        // The destination carries both the route's category id and the clicked aisle's slug, so
        // the click must pass both through.
        assertEquals(listOf<Destination>(Destination.AisleDetails("retailer-category-1", Slug("aisle-1"))), opened)
    }
}
