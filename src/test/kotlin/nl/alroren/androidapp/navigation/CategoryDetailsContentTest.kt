package nl.alroren.androidapp.navigation

import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.analytics.events.AnalyticsScreen
import app.folder5.RetailerId
import nl.alroren.navigation.routes.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import androidx.compose.ui.semantics.getOrNull
import testing.showContent
import testing.texts

/** The category page shows the stand-in API's category through its Koin view model; its ad slots get no ad. */
@RunWith(RobolectricTestRunner::class)
@Config(application = app.folder2.FolderListScreensTest.NoAdsApp::class)
class CategoryDetailsContentTest : testing.StandInServerTest() {
    private val opened = mutableListOf<Destination>()

    private fun waitFor(activity: androidx.activity.ComponentActivity, text: String) {
        val end = System.currentTimeMillis() + 10_000
        while (text !in activity.texts() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
    }

    /** The folders tab shows the category's folders, the offers tab ends with all its offers, the retailers tab opens a retailer. */
    @Test
    fun theCategoryPageShowsItsTabsAndOpensARetailer() {
        startApp(testing.recordingNavigator(opened))
        val activity = showContent {
            NavHost(rememberNavController(), startDestination = "CategoryDetails/{categoryId}") {
                composable(
                    "CategoryDetails/{categoryId}",
                    arguments = listOf(navArgument("categoryId") { type = NavType.StringType; defaultValue = "retailer-category-1" }),
                ) { DestinationContent.CategoryDetailsContent() }
            }
        }
        // The folders tab comes first: the category's folder of Bakkerij Brood, a regional one that asks for a postal code once tapped.
        waitFor(activity, "Bakkerij Brood")
        assertTrue(activity.texts().containsAll(listOf("Supermarkten", "Folders", "Aanbiedingen", "Winkels", "Bakkerij Brood")))
        activity.clickText("Bakkerij Brood")
        assertTrue(testing.allWindowsTexts().toString(), "Vul je postcode in." in testing.allWindowsTexts())
        assertEquals(emptyList<Destination>(), opened)
        // Cancelled, the dialog goes.
        testing.allWindowsSemanticsNodes().first { n ->
            n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.any { it.text in setOf("Cancel", "Annuleren") } == true
        }.config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertTrue("Vul je postcode in." !in testing.allWindowsTexts())

        activity.clickText("Aanbiedingen")
        waitFor(activity, "Alle aanbiedingen")
        assertTrue(activity.texts().containsAll(listOf("Brood en banket", "Alle aanbiedingen")))

        activity.clickText("Winkels")
        waitFor(activity, "Bakkerij Brood")
        activity.clickText("Bakkerij Brood")
        assertEquals(listOf<Destination>(Destination.RetailerDetails(RetailerId("1"), AnalyticsScreen.Category)), opened)
    }
}
