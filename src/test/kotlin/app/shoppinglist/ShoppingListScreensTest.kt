/*
 * Drives the add-to-list sheets, the new-list dialog and the list overview in Compose under
 * Robolectric. Each test checks both what lands in the Koin-provided database and what the screens
 * ask of navigation. A RecordingNavigator is bound as the Navigator and turns each message, back
 * and navigateTo into a string, kept in call order, so tests can assert the exact sequence.
 * Dialogs are hosted in a NavHost whose start destination is empty, so the back stack returning to
 * "start" signals that the dialog closed. settle polls the main looper until a condition holds or
 * ten seconds pass; on timeout it returns silently and the next assertion fails.
 */
package app.shoppinglist

import android.os.Looper
import testing.semanticsNodes
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.shadows.ShadowDialog
import app.ui2.AddToListScreen
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import nl.alroren.androidapp.navigation.DestinationContent
import nl.alroren.androidapp.navigation.ScreenWithContext
import nl.alroren.domain.ShoppingListId
import shoppinglist.ShoppingListNavArguments
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData
import testing.clickText
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = app.folder2.FolderListScreensTest.NoAdsApp::class)
class ShoppingListScreensTest : testing.StandInServerTest() {
    /** Keeps what the screens ask of navigation. */
    class RecordingNavigator : Navigator by GraphNavigator() {
        /**
         * Holds entries of the form "key=value", "back" or destination.toString(), in call order.
         */
        val calls = mutableListOf<String>()
        /**
         * These three overrides only record; every other Navigator member delegates to a fresh
         * GraphNavigator.
         */
        override fun sendMessage(key: String, value: String) { calls += "$key=$value" }
        override fun goBack() { calls += "back" }
        override fun navigateTo(destination: Destination) { calls += destination.toString() }
    }

    private val navigator = RecordingNavigator()
    private val koin = startApp(module { single<Navigator> { navigator } })
    private val db = koin.get<AlrorenDatabase>()

    /**
     * The condition may have side effects, such as a click, and stops being evaluated once it
     * returns true.
     */
    private fun settle(until: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aTappedListGetsTheTextAndTheSheetClosesWithTheResult() = runBlocking {
        // The list is stored before the screen is shown, so the sheet can offer it.
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val activity = showContent { AddToListScreen("melk") }
        // clickText throws while "Weekend" is not yet on screen; runCatching turns that into
        // another round, so exactly one successful click ends the wait.
        settle { runCatching { activity.clickText("Weekend") }.isSuccess }

        settle { "back" in navigator.calls }
        // The result message comes before "back", and its value joins "Added", the list id and the
        // text with "<:>"; for list id 1 it reads "add_to_list_result=Added<:>1<:>melk".
        assertEquals(listOf("add_to_list_result=Added<:>$listId<:>melk", "back"), navigator.calls)
        assertEquals(listOf("melk"), db.getShoppingListItemDao().observeItems(listId).first().map { it.name })
    }

    @Test
    fun theOfferOfTheRouteGoesOnATappedList() = runBlocking {
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        // The route pattern carries stringId as a path argument and the rest as query arguments,
        // which the sheet's destination is registered under.
        val route = "AddOfferToShoppingListDialog/{stringId}?page={page}&sessionId={sessionId}&source={source}&externalId={externalId}"
        val activity = showContent {
            val nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable(route, listOf(navArgument("stringId") { type = NavType.StringType }, ShoppingListNavArguments.addOfferArgument)) {
                    DestinationContent.AddOfferToShoppingListSheetContent()
                }
            }
            // Opens offer 201 on page 0 with source Search; sessionId and externalId are left out
            // of the URL.
            LaunchedEffect(nav) { nav.navigate("AddOfferToShoppingListDialog/201?page=0&source=Search") }
        }
        settle { runCatching { activity.clickText("Weekend") }.isSuccess }

        settle { "back" in navigator.calls }
        // For an offer, the result carries the offer id "201" in place of typed text.
        assertEquals(listOf("add_to_list_result=Added<:>$listId<:>201", "back"), navigator.calls)
        val item = db.getShoppingListItemDao().observeItems(listId).first().single()
        // The stored item must carry both the offer id and the name "Volkorenbrood".
        assertEquals("Volkorenbrood" to "201", item.name to item.offerId)
    }

    /** The nodes of the newest dialog window: the app's sheets show in one. */
    private fun dialogNodes(): List<SemanticsNode> {
        // Depth-first search of the view tree that returns the first view implementing
        // RootForTest, which exposes the Compose semantics.
        fun rootOf(view: View): RootForTest? = view as? RootForTest
            ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { rootOf(g.getChildAt(it)) } }
        // Flattens the semantics tree in pre-order: a node, then each child's subtree.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // No dialog, or a dialog without a Compose root, gives an empty list, so dialogNode throws
        // and settle keeps waiting.
        val root = ShadowDialog.getLatestDialog()?.window?.decorView?.let(::rootOf) ?: return emptyList()
        return all(root.semanticsOwner.rootSemanticsNode)
    }

    /**
     * Matches a node whose Text entries include exactly this string, and throws
     * NoSuchElementException when none does; the settle calls rely on that throw.
     */
    private fun dialogNode(text: String) = dialogNodes().first { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true
    }

    @Test
    fun aNewListGetsTheTypedNameAndADuplicateNameIsFlagged() = runBlocking {
        // "Weekend" exists before the dialog opens, so typing it again must raise the
        // duplicate-name message.
        db.getShoppingListDao().addList(ShoppingListData("Weekend"))
        var closed = false
        showContent {
            val nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable("AddShoppingListDialog/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                    DestinationContent.AddShoppingListContent(nav)
                }
            }
            LaunchedEffect(nav) {
                nav.navigate("AddShoppingListDialog/0")
                // The collector runs for as long as the composition does and sets closed once the
                // back stack's current route is "start" again.
                nav.currentBackStackEntryFlow.collect { if (it.destination.route == "start") closed = true }
            }
        }
        settle { runCatching { dialogNode("Lijstje toevoegen") }.isSuccess }
        // The first node with a SetText action is taken to be the name field.
        val field = dialogNodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Weekend"))
        settle { runCatching { dialogNode("Er is al een lijstje met deze naam") }.isSuccess }
        // The field is looked up again before typing "Feest" instead of reusing the earlier node.
        dialogNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Feest"))
        // Waits until the duplicate message is gone, that is, until the lookup fails.
        settle { runCatching { dialogNode("Er is al een lijstje met deze naam") }.isFailure }
        // dialogNode returns the first pre-order match, and config[OnClick] throws when that node
        // has no click action, so the first node showing this text must be the clickable one.
        dialogNode("Lijstje toevoegen").config[SemanticsActions.OnClick].action!!.invoke()

        // settle's condition is not suspending, so the database read is wrapped in its own
        // runBlocking.
        settle { closed && runBlocking { db.getShoppingListDao().observeLists().first().size == 2 } }
        // The lists are expected in insertion order: the seeded one, then the new one.
        assertEquals(listOf("Weekend", "Feest"), db.getShoppingListDao().observeLists().first().map { it.name })
        assertEquals(true, closed)
    }

    @Test
    fun theOverviewShowsTheListsAndATappedListOpens() = runBlocking {
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val activity = showContent {
            val nav = rememberNavController()
            NavHost(nav, "ShoppingListOverview") {
                composable("ShoppingListOverview") { entry ->
                    ScreenWithContext(koin.get(), nav, entry) { DestinationContent.ShoppingListOverviewContent() }
                }
            }
        }
        settle { runCatching { activity.clickText("Weekend") }.isSuccess }

        // Tapping a list makes exactly one call, a navigateTo for that list's details.
        assertEquals(listOf(Destination.ShoppingListDetails(ShoppingListId(listId)).toString()), navigator.calls)
    }

    @Test
    fun theTypedProductGoesOnTheListOfTheRoute() = runBlocking {
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        var closed = false
        val activity = showContent {
            val nav = rememberNavController()
            NavHost(nav, "start") {
                composable("start") {}
                composable("AddProductOrOfferToShoppingListDialog/{id}", listOf(navArgument("id") { type = NavType.StringType })) {
                    DestinationContent.AddProductOrOfferToListDialogContent(nav)
                }
            }
            LaunchedEffect(nav) {
                // The route's id is the seeded list's id, which picks the list the product goes
                // on.
                nav.navigate("AddProductOrOfferToShoppingListDialog/$listId")
                nav.currentBackStackEntryFlow.collect { if (it.destination.route == "start") closed = true }
            }
        }
        settle { activity.semanticsNodes().any { SemanticsActions.SetText in it.config } }
        activity.semanticsNodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("melk"))
        // True when this node or any descendant has a Text entry equal to text.
        fun SemanticsNode.shows(text: String): Boolean =
            config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || children.any { it.shows(text) }
        // The first clickable node whose subtree shows "melk"; null until the typed text produces
        // such a card.
        fun card() = activity.semanticsNodes().firstOrNull { SemanticsActions.OnClick in it.config && it.shows("melk") }
        settle { card() != null }
        card()!!.config[SemanticsActions.OnClick].action!!.invoke()

        // Waits until both the dialog has closed and the item has been written.
        settle { closed && runBlocking { db.getShoppingListItemDao().observeItems(listId).first().isNotEmpty() } }
        assertEquals(listOf("melk"), db.getShoppingListItemDao().observeItems(listId).first().map { it.name })
        assertEquals(true, closed)
    }
}
