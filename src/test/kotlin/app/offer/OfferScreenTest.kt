/*
 * Shows the offer details screen for offer 201 on page 1 of folder 101 inside a NavHost and drives
 * it through its semantics tree. The Koin container is built from networkModule plus hand-written
 * singletons over an in-memory Room database. The Navigator records opened destinations and shared
 * texts and returns a message flow that the test writes to, while an AnalyticsTracker listener
 * records events. The test waits for the offer's texts, shares the offer, opens its folder, then
 * posts an added-to-list message and follows its snackbar to that list.
 */
package app.offer

import android.content.Context
import android.os.Looper
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import analytics.Analytics2
import analytics.TrackerManager
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.callbacks2.EventImpressionTracker
import app.config2.AsyncStore
import app.config2.Logger2
import app.device.ResourceStrings
import app.folder5.OfferId
import app.folder5.VersionId
import app.folders.stats.FolderStatsTracker
import app.folders.stats.StatsRepository
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.OfferRepository2
import app.logging2.DismissalStore
import app.messages.OfferDetailViewModel
import app.messages.OfferViewDataConverter
import app.messages.RequestBase
import app.push.DeviceRegistry
import app.tags.TagRepositoryImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import nl.alroren.domain.ShoppingListId
import nl.alroren.androidapp.navigation.DestinationContent
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.scaffold.AppUiController
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import push.OneSignalWrapper
import androidx.compose.ui.semantics.getOrNull
import testing.clickText
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferScreenTest : testing.StandInServerTest() {
    /**
     * The in-memory database keeps nothing between runs and is closed in close().
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()

    /**
     * This test starts its own Koin, so close() stops it and then closes the database.
     */
    override fun close() {
        stopKoin()
        database.close()
    }

    @Test
    fun anOfferFromAFolderPageShowsItsDetailsAndLeadsBackToThatFolder() {
        val opened = mutableListOf<Destination>()
        val shared = mutableListOf<String>()
        // The listener can add events from a thread other than the polling test thread, so the
        // list is synchronized.
        val events = java.util.Collections.synchronizedList(mutableListOf<Pair<analytics.AnalyticsEvent, Map<analytics.AnalyticsParam, Any?>>>())
        // The app's event router, whose listener records the events.
        val tracker = analytics.AnalyticsTracker(
            Clock.System,
            object : app.analytics.events.AdvertisingIdProvider {
                // Fixed answers: a constant advertising id and an empty app set id.
                override suspend fun getAdvertisingId() = java.util.UUID(1, 2)
                override suspend fun getAppSetId() = ""
            },
            object : app.device.DeviceStateProvider { override fun getDeviceInfo() = app.device.DeviceInfo(app.device.DeviceType.PHONE, "35") },
            AlrorenApiTest.MemoryStore(),
            listOf(object : analytics.AnalyticsListener {
                override fun onEvent(event: analytics.AnalyticsEvent, params: Map<analytics.AnalyticsParam, Any?>) { events += event to params }
            }),
            object : analytics.ScreenHost { override fun trackItemView(itemInfo: app.analytics.events.ItemInfo) {} },
            // Left unconstructed: sharing reads no remote value.
            Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null).let {
                // allocateInstance creates the object without running any constructor, so all its
                // fields keep their default values.
                it.javaClass.getMethod("allocateInstance", Class::class.java).invoke(it, app.featureflags.RemoteConfigSource::class.java) as app.featureflags.RemoteConfigSource
            },
        )
        // Starts empty; observeMessage hands out this same flow for every key, so setting its
        // value below reaches the screen.
        val messages = MutableStateFlow<String?>(null)
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            // The Koin properties point at the test's server URL and the OAuth server's base URL.
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, module {
                single<Context> { app }
                single<AsyncStore> { AlrorenApiTest.MemoryStore() }
                // The app's scope, in which the website link's assent is asked (as the app's Koin holds it).
                single<kotlinx.coroutines.CoroutineScope> { scope }
                single<Logger2> { AlrorenApiTest.QuietLogger }
                // Each get() is resolved from this container: the Apollo-side dependency from
                // networkModule, the memory store and the quiet logger.
                single { AuthManager(get(), get(), scope, get()) }
                single { AlrorenApi(get(), get(), get()) }
                single { OfferRepository2(get()) }
                single { TagRepositoryImpl(get(), database.getCategoryBrandDao()) }
                // Delegates every method not overridden here to NavigatorDummy.
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                    override fun observeMessage(key: String) = messages
                    override fun share(text: String) { shared += text }
                } }
                single<EventRouter> { tracker }
                single { ResourceStrings(app) }
                single {
                    // The syncer is built inside the repository's singleton, so both share the
                    // same DAOs and scope.
                    val syncer = ShoppingListSyncer(DismissalStore(get()), get(), scope, object : Analytics2 {},
                        database.getShoppingListDao(), database.getShoppingListItemDao(), get())
                    ShoppingListRepository(database.getShoppingListDao(), database.getShoppingListItemDao(), scope, get(), syncer)
                }
                // The push wrapper ignores triggers and tags.
                single { AppUiController(scope, get(), object : OneSignalWrapper { override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit }) }
                single<StatsRepository> { FolderStatsTracker(get(), object : DeviceRegistry {
                    override fun setTrigger(key: String, value: String?) = Unit
                    override suspend fun setTag(key: String, value: String) = Unit
                }, Clock.System, scope) }
                // offerId and context are passed in as parameters when the view model is
                // requested; everything else comes from the container.
                viewModel { (offerId: OfferId, context: RequestBase) ->
                    OfferDetailViewModel(
                        offerId, get(), get(), get(), context, get(),
                        EventImpressionTracker(TrackerManager(Clock.System, scope), scope, get()),
                        get(), get(), get(), get(), OfferViewDataConverter(get()),
                    )
                }
            })
        }

        val activity = showContent {
            val navController = rememberNavController()
            // The start route fills offerId 201, page 1 and folderId 101 into the pattern below.
            NavHost(navController, startDestination = "OfferDetails/201?page=1&folderId=101") {
                composable("OfferDetails/{offerId}?page={page}&folderId={folderId}") { DestinationContent.OfferDetailsContent() }
            }
        }
        // Idles the main looper for up to 10 seconds until the offer's description appears; the
        // assert then prints every text on screen if it is still missing.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assert("Volkorenbrood" in activity.texts() && "Vers gebakken" in activity.texts()) { activity.texts() }

        // Sharing sends the offer's description and retailer, and is tracked as an offer share.
        testing.allWindowsSemanticsNodes().first { node -> node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.ContentDescription) == listOf("Delen") }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        // The shared text joins the offer's description and the retailer name, as "Vers gebakken
        // bij Bakkerij Brood, gevonden in de Folders-app".
        assertEquals(listOf("Vers gebakken bij Bakkerij Brood, gevonden in de Folders-app"), shared)
        val tracked = System.currentTimeMillis() + 5_000
        // Only sleeps and does not idle the looper, since the event is awaited off the main
        // thread.
        while (events.none { it.first == analytics.AnalyticsEvent.CONTENT_SHARE } && System.currentTimeMillis() < tracked) Thread.sleep(10)
        // The share event carries ITEM_TYPE "offer".
        assertEquals("offer", events.first { it.first == analytics.AnalyticsEvent.CONTENT_SHARE }.second[analytics.AnalyticsParam.ITEM_TYPE])

        activity.clickText("Naar folder")
        // The folder link opens version 101 at page 1, taken from the route, with Offer as the
        // source screen.
        assertEquals(listOf(Destination.FolderDetails(VersionId("101"), 1, source = AnalyticsScreen.Offer)), opened)

        // The add-to-list sheet reports the list the offer went to; its snackbar opens that list.
        messages.value = "Added<:>7<:>201"
        // Waits until the snackbar's action text appears, with a 10-second cap.
        val shown = System.currentTimeMillis() + 10_000
        while ("Bekijken" !in activity.texts() && System.currentTimeMillis() < shown) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assert("Toegevoegd aan je lijst" in activity.texts()) { activity.texts() }
        activity.clickText("Bekijken")
        // The 7 in the posted message becomes ShoppingListId(7).
        assertEquals(Destination.ShoppingListDetails(ShoppingListId(7)), opened.last())
    }
}
