/*
 * Drives the started app through its shopping-list screens. It covers deleting and clearing a list
 * behind confirmation dialogs, an empty list, adding a product or an offer from the add-to-list
 * sheet or from a retailer page, and the analytics events those additions raise. Lists and items
 * are created directly through the DAO and repository from the app's global Koin, and screens are
 * opened through its Navigator. The UI is driven by text with helpers from testing.AppStartTest.
 * Results are checked both on screen and in the database, where removals show up as status
 * changes.
 */
package app.shoppinglist

import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.util.performSuspending
import app.folder5.NewShoppingItem
import app.folder5.SyncState
import app.layout3.ShoppingItemsBlock
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.domain.ShoppingListId
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemDao
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts

/** The shopping lists as the started app shows them: their menu, an empty list, and the add-product sheet. */
@RunWith(RobolectricTestRunner::class)
class ShoppingListJobsTest : testing.AppStartTest() {
    /**
     * A getter, so each use reads the global Koin context at that moment, the one the started app
     * registered.
     */
    private val koin get() = GlobalContext.get()

    /**
     * The DAO's result is cast to Long and used as the list id for ShoppingListId and statusOf.
     */
    private fun addList(name: String) = runBlocking { koin.get<ShoppingListDao>().addList(ShoppingListData(name)) as Long }

    /**
     * Reads the first emission of all lists and demands exactly one with this id; its status shows
     * whether a delete reached the database.
     */
    private fun statusOf(id: Long) = runBlocking { koin.get<ShoppingListDao>().observeLists().first().single { it.id == id }.status }

    /**
     * Navigates the way the app does, then settles so the new screen is composed before the caller
     * looks for text.
     */
    private fun open(destination: Destination) {
        koin.get<Navigator>().navigateTo(destination)
        testing.settle()
    }

    @Test
    fun deletingAListAsksFirstAndCancelKeepsIt() {
        start()
        val weekend = addList("Weekend")
        addList("Feest")
        open(Destination.ShoppingListDetails(ShoppingListId(weekend)))
        waitFor("Weekend")
        // Deleting is offered once the screen knows there is another list.
        waitUntil { press("Opties"); "Lijstje verwijderen" in allWindowsTexts() }

        press("Lijstje verwijderen")
        waitFor("Lijstje verwijderen?")
        assertTrue("Het lijstje en alles wat erop staat worden verwijderd." in allWindowsTexts())
        // While the dialog is open the list is still marked ADDED, not deleted.
        assertEquals(SyncState.ADDED, statusOf(weekend))

        press("Cancel")
        assertTrue("Lijstje verwijderen?" !in allWindowsTexts())
        assertTrue("Weekend" in allWindowsTexts())
        assertEquals(SyncState.ADDED, statusOf(weekend))
        // errors, from the base class, must have stayed empty through the whole flow.
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** The view model deletes from the app's scope, off the main thread; the screen still goes back to the overview. */
    @Test
    fun deletingAListReturnsToTheOverview() {
        start()
        val weekend = addList("Weekend")
        addList("Feest")
        press("Lijstjes")
        waitFor("Feest")
        open(Destination.ShoppingListDetails(ShoppingListId(weekend)))
        // Waits for the options button by its content description before trying to open the menu.
        waitUntil { allWindowsSemanticsNodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Opties") == true } }
        waitUntil { press("Opties"); "Lijstje verwijderen" in allWindowsTexts() }
        press("Lijstje verwijderen")
        waitFor("Lijstje verwijderen?")
        press("Verwijderen")
        // The list's name disappearing, followed by the overview's texts appearing, shows that the
        // screen went back after the delete.
        waitUntil { "Weekend" !in allWindowsTexts() }
        assertTrue(allWindowsTexts().toString(), allWindowsTexts().containsAll(listOf("Nieuw lijstje maken", "Feest")))
        assertEquals(emptyList<Throwable>(), errors)
    }

    /** Clearing marks the items removed rather than deleting their rows: the sync leaves them out and drops them. */
    @Test
    fun acceptingTheClearConfirmationMarksTheItemsRemovedForTheSync() {
        start()
        val id = addList("Weekend")
        // The item is added through the repository, not the UI, so only the clear is under test.
        runBlocking { koin.get<ShoppingListRepository>().addItem(ShoppingListId(id), NewShoppingItem("melk")) }
        open(Destination.ShoppingListDetails(ShoppingListId(id)))
        waitFor("melk")
        waitUntil { press("Opties"); "Lijstje leegmaken" in allWindowsTexts() }

        press("Lijstje leegmaken")
        waitFor("Lijstje leegmaken?")
        press("Verwijderen")
        waitFor("Je lijstje is leeg")
        // Reads the rows straight from the database: melk is still stored, with status DELETED,
        // rather than removed.
        val items = runBlocking { performSuspending(koin.get<ShoppingListItemDao>().db, true, false, ShoppingItemsBlock(koin.get(), 8)) }
        assertEquals(listOf("melk" to SyncState.DELETED), items.map { it.name to it.status })
    }

    @Test
    fun anEmptyListShowsItsEmptyState() {
        start()
        val id = addList("Leeg")
        open(Destination.ShoppingListDetails(ShoppingListId(id)))
        waitFor("Je lijstje is leeg")
        // The list's title stays on screen next to the empty-state heading and hint.
        assertTrue(allWindowsTexts().containsAll(listOf("Leeg", "Je lijstje is leeg", "Voeg producten en aanbiedingen toe met de knop hierboven.")))
    }

    @Test
    fun aProductAddedToAListIsTracked() {
        start()
        val tracked = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
        (koin.get<EventRouter>() as AnalyticsTracker).targets += object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { tracked += event to params }
        }
        val id = addList("Weekend")
        open(Destination.AddProductOrOfferToShoppingListDialog(ShoppingListId(id)))
        // The sheet's search field is the last one: the screen below it keeps its own.
        waitUntil { "Zoek een product of aanbieding" in allWindowsTexts() }
        type(-1, "melk")
        waitFor("melk")

        press("melk")
        // Waits for the event, then expects exactly one, carrying the item's name and the list's
        // name; the item must also be stored on the list.
        waitUntil { tracked.any { it.first == AnalyticsEvent.ITEM_ADDED_TO_LIST } }
        val params = tracked.single { it.first == AnalyticsEvent.ITEM_ADDED_TO_LIST }.second
        assertEquals("melk" to "Weekend", params[AnalyticsParam.ITEM_NAME] to params[AnalyticsParam.LIST_NAME])
        assertEquals(listOf("melk"), runBlocking { koin.get<ShoppingListItemDao>().observeItems(id).first().map { it.name } })
    }

    /** An offer on none of the lists offers to go on a list, without the "Op je lijst" mark. */
    @Test
    fun anOfferOnNoListIsNotMarkedAsOnTheList() {
        start()
        addList("Weekend")
        // Offer 203 is opened from the offers screen while a list exists but holds nothing.
        open(Destination.OfferDetails(app.folder5.OfferId("203", null), app.analytics.events.AnalyticsScreen.Offers))
        waitFor("Op boodschappenlijst")
        assertTrue(allWindowsTexts().toString(), "Op je lijst" !in allWindowsTexts())
    }

    /** An offer tapped on a retailer's page, which only the content API knows, goes on the list tapped in the add-to-list sheet. */
    @Test
    fun aRetailerPageOfferIsPutOnAList() {
        start()
        val id = addList("Weekend")
        open(Destination.DigitalNativeRetailerOverview("jumbo"))
        waitFor("Halfvolle melk")
        press("Halfvolle melk")
        waitFor("Toevoegen")
        // Toevoegen opens the add-to-list sheet, where tapping the list's name stores the offer on
        // that list.
        press("Toevoegen")
        waitFor("Weekend")
        press("Weekend")
        waitUntil { runBlocking { koin.get<ShoppingListItemDao>().observeItems(id).first() }.isNotEmpty() }
        // The card reads "Halfvolle melk", but the stored item name also carries "1 l".
        assertEquals(listOf("Halfvolle melk 1 l"), runBlocking { koin.get<ShoppingListItemDao>().observeItems(id).first().map { it.name } })
    }

    /** An offer picked in the sheet is tracked with its place on the list, its taxonomy path and the list's name. */
    @Test
    fun anOfferAddedToAListIsTrackedWithItsPositionAndTaxonomy() {
        start()
        val tracked = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
        (koin.get<EventRouter>() as AnalyticsTracker).targets += object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { tracked += event to params }
        }
        val id = addList("Weekend")
        // The list already holds melk when the offer is picked; the event below reports position
        // 1.
        runBlocking { koin.get<ShoppingListRepository>().addItem(ShoppingListId(id), NewShoppingItem("melk")) }
        open(Destination.AddProductOrOfferToShoppingListDialog(ShoppingListId(id)))
        waitUntil { "Zoek een product of aanbieding" in allWindowsTexts() }
        type(-1, "Volkorenbrood")
        // More than one Volkorenbrood text means that both the typed-text card and the found offer
        // are shown.
        waitUntil { allWindowsTexts().count { it == "Volkorenbrood" } > 1 }

        // The first "Volkorenbrood" is the card of the typed text, the second the offer found.
        allWindowsSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Volkorenbrood" } == true }[1]
            .config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { tracked.any { it.first == AnalyticsEvent.OFFER_ADDED_TO_LIST } }
        val params = tracked.single { it.first == AnalyticsEvent.OFFER_ADDED_TO_LIST }.second
        // Offer 201 is the same Volkorenbrood offer as on the search screens.
        assertEquals(
            listOf("201", 1, "422", "Weekend"),
            listOf(params[AnalyticsParam.OFFER_ID], params[AnalyticsParam.OFFER_POSITION], params[AnalyticsParam.TAXONOMY_ID_PATH], params[AnalyticsParam.LIST_NAME]),
        )
    }
}
