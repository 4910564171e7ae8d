/*
 * Checks that opening a shopping list emits exactly one LIST_LOADED analytics event whose params
 * carry the list's name and item counts. The test swaps in an EventRouter whose listener appends
 * every event to a lock-guarded list. It seeds a list with two items, checks one off, then
 * resolves a ShoppingListViewModel for that list through Koin. It then polls the main looper until
 * an event shows up or ten seconds pass. DURATION is dropped before the comparison, so only the
 * fixed params are checked.
 */
package app.shoppinglist

import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import app.analytics.events.EventRouter
import app.folder5.NewShoppingItem
import app.listcontext.ShoppingListRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.domain.ShoppingListId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData

/** Opening a list reports it as loaded, with the count of each kind of item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListLoaderTest : testing.StandInServerTest() {
    /**
     * Every read and write goes through synchronized(events), so the listener and the polling loop
     * see one consistent list whichever thread calls onEvent.
     */
    private val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
    /**
     * All EventRouter members delegate to testing.NoEvents except findKTarget, which hands out the
     * recording listener.
     */
    private val router = object : EventRouter by testing.NoEvents {
        override fun findKTarget() = object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { synchronized(events) { events += event to params } }
        }
    }
    private val koin = startApp(module { single<EventRouter> { router } })
    private val db = koin.get<AlrorenDatabase>()

    @Test
    fun openingAListTracksItsNameAndItemCounts() = runBlocking {
        // The DAO's result is cast to Long to serve as the list id; the cast throws if it is any
        // other type.
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val repository = koin.get<ShoppingListRepository>()
        repository.addItem(ShoppingListId(listId), NewShoppingItem("melk"))
        repository.addItem(ShoppingListId(listId), NewShoppingItem("brood"))
        // Takes the first emitted snapshot of the list's items and picks the id of "brood"; first
        // { } throws if that item is absent.
        val done = db.getShoppingListItemDao().observeItems(listId).first().first { it.name == "brood" }.id
        // With "brood" checked and "melk" not, the expected counts are LIST_PRODUCTS "1" and
        // LIST_DONE "1".
        repository.setItemsChecked(setOf(done), true)
        // Resolving the view model is what starts the load; the instance itself is not kept.
        koin.get<ShoppingListViewModel> { parametersOf(ShoppingListId(listId)) }
        val end = System.currentTimeMillis() + 10_000
        while (synchronized(events) { events.isEmpty() } && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        // single() fails both when nothing arrived before the timeout and when more than one event
        // was recorded.
        val (event, params) = synchronized(events) { events.single() }
        assertEquals(AnalyticsEvent.LIST_LOADED, event)
        assertEquals(
            mapOf(AnalyticsParam.LIST_NAME to "Weekend", AnalyticsParam.LIST_PRODUCTS to "1", AnalyticsParam.LIST_OFFERS to "0",
                AnalyticsParam.LIST_EXPIRED to "0", AnalyticsParam.LIST_DONE to "1"),
            params - AnalyticsParam.DURATION,
        )
    }
}
