package app.shoppinglist

import androidx.room.Room
import ads.AdConfigRepository
import analytics.AnalyticsEvent
import analytics.AnalyticsListener
import analytics.AnalyticsParam
import app.analytics.events.EventRouter
import app.callbacks2.OfferImpressionTracker
import app.device.ResourceStrings
import app.folder5.NewShoppingItem
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.OfferRepository2
import app.logging2.DismissalStore
import com.apollographql.apollo.ApolloClient
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.navigation.GraphNavigator
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.di.networkModule
import nl.alroren.domain.ShoppingListId
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shopping.list.ShoppingListData

/** Opening a list reports it as loaded, with the count of each kind of item. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShoppingListLoaderTest : testing.StandInServerTest() {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val events = mutableListOf<Pair<AnalyticsEvent, Map<AnalyticsParam, Any?>>>()
    private val router = object : EventRouter by testing.NoEvents {
        override fun findKTarget() = object : AnalyticsListener {
            override fun onEvent(event: AnalyticsEvent, params: Map<AnalyticsParam, Any?>) { synchronized(events) { events += event to params } }
        }
    }
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                        single { ShoppingListSyncer(DismissalStore(get()), get(), scope, object : AnalyticsListener {}, db.getShoppingListDao(), db.getShoppingListItemDao(), get()) }
            single { ShoppingListRepository(db.getShoppingListDao(), db.getShoppingListItemDao(), scope, ResourceStrings(get()), get()) }
        })
    }

    override fun close() {
        db.close()
        koin.close()
    }

    @Test
    fun openingAListTracksItsNameAndItemCounts() = runBlocking {
        val listId = db.getShoppingListDao().addList(ShoppingListData("Weekend")) as Long
        val repository = koin.koin.get<ShoppingListRepository>()
        repository.addItem(ShoppingListId(listId), NewShoppingItem("melk"))
        repository.addItem(ShoppingListId(listId), NewShoppingItem("brood"))
        val done = db.getShoppingListItemDao().observeItems(listId).first().first { it.name == "brood" }.id
        repository.setItemsChecked(setOf(done), true)
        val api = koin.koin.get<AlrorenApi>()
        ShoppingListViewModel(ShoppingListId(listId), repository, OfferRepository2(api), ResourceStrings(koin.koin.get()), GraphNavigator(), scope,
            router, AdConfigRepository(AlrorenApi(ApolloClient.Builder().serverUrl(server.url).build(), koin.koin.get(), koin.koin.get())),
            OfferImpressionTracker(Clock.System, scope, router), LocationRepository(api, koin.koin.get(), scope))
        val end = System.currentTimeMillis() + 10_000
        while (synchronized(events) { events.isEmpty() } && System.currentTimeMillis() < end) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        val (event, params) = synchronized(events) { events.single() }
        assertEquals(AnalyticsEvent.LIST_LOADED, event)
        assertEquals(
            mapOf(AnalyticsParam.LIST_NAME to "Weekend", AnalyticsParam.LIST_PRODUCTS to "1", AnalyticsParam.LIST_OFFERS to "0",
                AnalyticsParam.LIST_EXPIRED to "0", AnalyticsParam.LIST_DONE to "1"),
            params - AnalyticsParam.DURATION,
        )
    }
}
