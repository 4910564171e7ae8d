/*
 * Seeds a shopping list with two items through the database and repository from the app's
 * container. It then shows the list details destination for that list's id in a Robolectric
 * ComponentActivity. It ticks the first item's box, uses the Afstrepen action and reads the item
 * table back to confirm that only that item is checked. The activity controller is a field so
 * tearDown can run out pending animations, take the activity through pause, stop and destroy, and
 * drain the main looper. A local settle polls a condition, because the data reaches the screen
 * asynchronously.
 */
package nl.alroren.androidapp.navigation

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import app.folder5.NewShoppingItem
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.domain.ShoppingListId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData
import testing.clickText
import testing.semanticsNodes
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import testing.texts

/** The list details destination shows the list of its route; selected items can be crossed off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = app.folder2.FolderListScreensTest.NoAdsApp::class)
class ShoppingListDetailsContentTest : testing.StandInServerTest() {
    /**
     * Created per test instance; setup() in the test brings it to the resumed state, and tearDown
     * ends its lifecycle.
     */
    private val screen = Robolectric.buildActivity(ComponentActivity::class.java)

    @After
    fun tearDown() {
        // The screen's animations run out and it leaves with its view model, so no frame of it is
        // left pending for the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screen.pause().stop().destroy()
        // Runs whatever the lifecycle calls above posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Repeats the shared testing.settle with 10 ms sleeps until the condition holds or ten seconds
     * pass; it returns silently on timeout, so the assertion that follows must catch that case.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            testing.settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theListOfTheRouteShowsItsItemsAndASelectedItemIsCrossedOff() = runBlocking {
        val koin = startApp()
        val db = koin.get<AlrorenDatabase>()
        // The DAO's insert returns the new row id, cast to Long, which becomes both the
        // ShoppingListId and the route's id argument.
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val repository = koin.get<ShoppingListRepository>()
        repository.addItem(ShoppingListId(listId), NewShoppingItem("melk"))
        repository.addItem(ShoppingListId(listId), NewShoppingItem("brood"))
        val activity = screen.setup().get()
        activity.setContent {
            NavHost(rememberNavController(), "ShoppingListDetails/{id}") {
                // The list id, as a string, is the default of the id argument, so the start
                // destination opens that list.
                composable("ShoppingListDetails/{id}", listOf(navArgument("id") { type = NavType.StringType; defaultValue = "$listId" })) {
                    DestinationContent.ShoppingListDetailsContent()
                }
            }
        }
        testing.settle()
        settle { "brood" in activity.texts() }
        assert(listOf("Weekend", "Producten", "melk", "brood").all { it in activity.texts() }) { activity.texts() }

        // The first box is the one of melk, the first item put on the list.
        activity.semanticsNodes().first { SemanticsProperties.ToggleableState in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        // Ticking a box is expected to bring up the Afstrepen action; polling waits until it
        // shows.
        settle { "Afstrepen" in activity.texts() }
        activity.clickText("Afstrepen")

        // Waiting for Afgestreept confirms the screen has applied the change before the table is
        // read.
        settle { "Afgestreept" in activity.texts() }
        // Reads the first emission of the items flow straight from the DAO and maps each name to
        // its checked flag, so the result does not depend on what the screen shows.
        val checked = db.getShoppingListItemDao().observeItems(listId).first().associate { it.name to it.checked }
        assertEquals(mapOf("melk" to true, "brood" to false), checked)
    }
}
