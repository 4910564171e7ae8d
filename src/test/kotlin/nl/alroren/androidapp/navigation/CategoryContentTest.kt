/*
 * Starts the app with a navigator that records the requested destinations into opened, and
 * composes the search overview. It polls for up to 10 s until Supermarkten shows. It then checks
 * the first three texts and checks that tapping a category records SearchAllFolders with that
 * category's name.
 */
package nl.alroren.androidapp.navigation

import nl.alroren.navigation.routes.Destination
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.clickText
import testing.settle
import testing.showContent
import testing.texts

/** The category and search destinations show their screens through the app's Koin view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryContentTest : testing.StandInServerTest() {
    private val opened = mutableListOf<Destination>()

    @Test
    fun searchOverviewListsTheRetailerCategoriesAndOpensTheFoldersOfOne() {
        startApp(testing.recordingNavigator(opened))
        val activity = showContent { DestinationContent.SearchOverviewContent() }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Supermarkten" !in activity.texts() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        // The categories come in the order of their position.
        assertEquals(listOf("Categorieën", "Doe-het-zelf", "Supermarkten"), activity.texts().take(3))
        activity.clickText("Supermarkten")
        // The whole list is compared, so a second or missing navigation also fails.
        assertEquals(listOf<Destination>(Destination.SearchAllFolders("Supermarkten")), opened)
    }
}
