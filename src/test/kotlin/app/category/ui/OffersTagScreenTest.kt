/*
 * Builds its own Koin graph instead of using startApp. The graph is the network module plus a
 * module of real repositories over an in-memory Room database, a navigator that records
 * destinations and empty analytics objects. It renders the product tag overview route through a
 * NavHost, waits for the brand's offers and checks that tapping one records an offer-details
 * destination. close stops Koin, because startKoin here registers the graph globally for every
 * later lookup.
 */
package app.category.ui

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
import app.analytics2.FavoritesSync
import app.callbacks2.EventImpressionTracker
import app.config2.AsyncStore
import app.config2.Logger2
import app.device.ResourceStrings
import app.folder5.OfferId
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.OfferRepository2
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import app.messages.OfferViewDataConverter
import app.offers.TagOffersViewModel
import kotlinx.datetime.Clock
import location.LocationRepository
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
import push.OneSignalWrapper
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
import testing.clickText
import testing.showContent
import testing.texts
import testing.NoEvents

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OffersTagScreenTest : testing.StandInServerTest() {
    /**
     * Built per test instance. The DAOs in the Koin module below are taken from it directly, so
     * offers, favourites and shopping lists live only in memory until close shuts it.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()

    /**
     * stopKoin must run before the next test, since startKoin throws while another Koin
     * application is already started.
     */
    override fun close() {
        stopKoin()
        database.close()
    }


    @Test
    fun aBrandTagShowsItsOffersAndOpensTheOneTapped() {
        val opened = mutableListOf<Destination>()
        val app = RuntimeEnvironment.getApplication()
        startKoin {
            // Points the api and sign-in clients at the server and oauth endpoints that this class
            // gets from StandInServerTest.
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, module {
                single<Context> { app }
                single<AsyncStore> { AlrorenApiTest.MemoryStore() }
                single<Logger2> { AlrorenApiTest.QuietLogger }
                single { AuthManager(get(), get(), scope, get()) }
                single { AlrorenApi(get(), get(), get()) }
                single { OfferRepository2(get()) }
                single { LocationRepository(get(), get(), scope) }
                single<DismissalRepository> { DismissalStore(get()) }
                // Analytics2 is an empty object, so every member it has uses its default body.
                single { FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : Analytics2 {}) }
                // Delegates every call to NavigatorDummy except navigateTo, which appends to
                // opened for the final assertion.
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                } }
                single<EventRouter> { NoEvents }
                // The three parameters come in the order name, type, id. The shopping-list
                // repository with its syncer, the impression tracker and the UI controller are
                // built inline rather than registered, so each view model created here gets its
                // own.
                viewModel { (name: String, type: String, id: String) ->
                    TagOffersViewModel(
                        name, type, id, get(), get(), get(), OfferViewDataConverter(ResourceStrings(app)), get(),
                        ShoppingListRepository(
                            database.getShoppingListDao(), database.getShoppingListItemDao(), scope, ResourceStrings(app),
                            ShoppingListSyncer(DismissalStore(get()), get(), scope, object : Analytics2 {},
                                database.getShoppingListDao(), database.getShoppingListItemDao(), get()),
                        ),
                        get(), EventImpressionTracker(TrackerManager(Clock.System, scope), scope, get()),
                        AppUiController(scope, get(), object : OneSignalWrapper {
                            // Both push-wrapper calls do nothing.
                            override fun setTrigger(key: String, value: String?) = Unit; override suspend fun setTag(key: String, value: String) = Unit
                        }),
                    )
                }
            })
        }

        val activity = showContent {
            val navController = rememberNavController()
            // The start route fills the pattern below with tagName "Merk Een", tagType BRAND and
            // tagId brand-1. The assertion later expects that name on screen.
            NavHost(navController, startDestination = "ProductTagOverview/Merk Een?type=BRAND&id=brand-1") {
                composable("ProductTagOverview/{tagName}?type={tagType}&id={tagId}") { DestinationContent.ProductTagOverviewContent() }
            }
        }
        // Polls for up to ten seconds, running main-looper work and sleeping 10 ms per pass, until
        // the offer title appears.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assert("Merk Een" in activity.texts() && "Volkorenbrood" in activity.texts()) { activity.texts() }

        activity.clickText("Volkorenbrood")
        // The tap is attributed to AnalyticsScreen.TagOverview, the screen this route shows.
        assertEquals(listOf(Destination.OfferDetails(OfferId("201", null), AnalyticsScreen.TagOverview)), opened)
    }
}
