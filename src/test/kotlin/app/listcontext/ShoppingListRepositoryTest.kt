/*
 * Exercises ShoppingListRepository over the Room DAOs from the Koin context the base class starts.
 * Its ShoppingListSyncer uses a signed-out AuthManager and an Apollo client aimed at the test
 * server. Each test builds a fresh repository and waits for the default first list. It then adds,
 * checks, finds and deletes through the repository and reads the results back from its flows or
 * the DAO. tearDown closes the database and stops Koin after every test.
 */
package app.listcontext

import analytics.AnalyticsListener
import app.config2.SafeRunner
import app.core.LocalStorage
import app.device.ResourceStrings
import app.folder5.ItemReference
import app.folder5.NewShoppingItem
import app.folder5.Offer2
import app.folder5.SyncState
import app.folder5.Text
import app.logging2.DismissalStore
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AuthManager
import nl.alroren.api.ShitsApiStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData
import shopping.list.ShoppingListItemDao

@RunWith(RobolectricTestRunner::class)
class ShoppingListRepositoryTest : testing.StandInServerTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each access reads whichever Koin context is started at that
     * moment.
     */
    private val koin get() = GlobalContext.get()
    private val lists get() = koin.get<ShoppingListDao>()

    @After
    fun tearDown() {
        // The database is closed while Koin can still hand it out; stopKoin comes after.
        koin.get<AlrorenDatabase>().close()
        stopKoin()
    }

    /** The sync runs signed out against the GraphQL stand-in, so it pulls nothing and only logs its failed push. */
    private fun repository(): ShoppingListRepository {
        // A SafeRunner that drops every report, so the logged sync failures stay out of the test.
        val logger = SafeRunner { _, _ -> }
        val store = LocalStorage(app, logger)
        // Unconfined runs launched work right away on the caller's thread. SupervisorJob and the
        // empty handler keep one failed child from cancelling the others or reaching the runner.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined + CoroutineExceptionHandler { _, _ -> })
        val authManager = AuthManager(ShitsApiStandIn(), store, scope, logger)
        val api = AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), authManager, logger)
        val events = object : AnalyticsListener {}
        val items = koin.get<ShoppingListItemDao>()
        val syncer = ShoppingListSyncer(DismissalStore(store), api, scope, events, lists, items, logger)
        return ShoppingListRepository(lists, items, scope, ResourceStrings(app), syncer)
    }

    @Test
    fun aFirstListIsMadeAndItsItemsAreAddedAndChecked() = runBlocking {
        val repository = repository()
        // The repository makes the default list asynchronously. The test waits up to five seconds
        // for a non-empty emission and expects exactly one list.
        val list = withTimeout(5_000) { repository.observeLists().first { it.isNotEmpty() } }.single()
        assertEquals("Mijn boodschappenlijst", list.name)

        // addItem gives 0 for the first item and 1 for the second, matching the order the items
        // are read back in below.
        assertEquals(0, repository.addItem(list.id, NewShoppingItem("melk")))
        // An item with an offer id and price is expected back as Offer2; one with only a name
        // comes back as Text.
        assertEquals(1, repository.addItem(list.id, NewShoppingItem("kaas", offerId = "201", offerPrice = 2.49)))
        val (milk, cheese) = repository.observeList(list.id).first().items
        assertTrue(milk is Text && !milk.checked)
        assertEquals(2.49, (cheese as Offer2).offerPrice)

        // setItemsChecked takes raw id values, so the typed id is unwrapped with value.
        repository.setItemsChecked(setOf(milk.id.value), true)
        assertTrue(repository.observeList(list.id).first().items.first().checked)
        // findItem looks the item up by offer id and is expected to find offer 201 added above.
        assertEquals(true, repository.findItem(list.id, ItemReference("201", null)))
    }

    @Test
    fun theLastListIsKeptAndADeletedListIsOnlyFlagged() = runBlocking {
        val repository = repository()
        val first = withTimeout(5_000) { repository.observeLists().first { it.isNotEmpty() } }.single()
        // With only one list, deleteList leaves it in place: its name is still listed afterwards.
        repository.deleteList(first.id)
        assertEquals(listOf(first.name), repository.observeLists().first().map { it.name })

        // A second list, added straight through the DAO, lets the same delete go through.
        lists.addList(ShoppingListData("weekend"))
        repository.deleteList(first.id)
        assertEquals(listOf("weekend"), repository.observeLists().first().map { it.name })
        // observeLists no longer shows the deleted list, but its DAO row stays with status
        // DELETED.
        assertEquals(SyncState.DELETED, lists.observeLists().first().single { it.id == first.id.value }.status)
    }
}
