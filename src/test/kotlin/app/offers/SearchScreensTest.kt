/*
 * Runs the aisle, offer-search, folder-search and category-folder screens against the test server
 * and an in-memory Room database, wired together by a local Koin application. Each test builds its
 * view model from that Koin with parametersOf, shows the screen, then polls the rendered texts or
 * the UI state for up to ten seconds before asserting. A Navigator that records every destination
 * into opened lets the tests check where a tap leads. The Koin application and the database belong
 * to one test instance and are released in close().
 */
package app.offers

import analytics.Analytics2
import analytics.TrackerManager
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.analytics.events.AnalyticsScreen
import app.callbacks2.EventImpressionTracker
import app.category.ui.AisleCategoryScreen
import app.device.ResourceStrings
import app.folder5.OfferId
import app.folder5.Slug
import app.listcontext.ShoppingListRepository
import app.listcontext.ShoppingListSyncer
import app.lists.AisleRepository2
import app.lists.OfferRepository2
import app.logging2.DismissalStore
import app.messages.OfferViewDataConverter
import app.retailer.RetailerRepository2
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.clickText
import testing.initFirebaseForTests
import testing.showContent
import testing.texts

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchScreensTest : testing.StandInServerTest() {
    /**
     * In-memory, so each test instance starts from an empty database, and the DAOs handed to the
     * singles below all read from it.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    /**
     * Filled only by navigateTo below; the tests expect exactly one entry, the destination opened
     * by their single tap.
     */
    private val opened = mutableListOf<Destination>()
    /**
     * A standalone koinApplication rather than startKoin, so view models are fetched through
     * koin.koin and nothing is registered in the global context.
     */
    private val koin = koinApplication {
        // Points the network module's apolloUrl and ssoUrl properties at the server and oauth
        // endpoints inherited from the base class.
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()), testing.searchModule(scope, database), module {
            single { ResourceStrings(get()) }
            // Every Navigator member except navigateTo is delegated to NavigatorDummy; navigateTo
            // records the destination instead.
            single<Navigator> { object : Navigator by NavigatorDummy {
                override fun navigateTo(destination: Destination) { opened += destination }
            } }
            single<app.logging2.DismissalRepository> { DismissalStore(get()) }
            // The object : Analytics2 {} overrides nothing, so only the interface's default
            // members run.
            single { ShoppingListSyncer(get(), get(), scope, object : Analytics2 {}, database.getShoppingListDao(), database.getShoppingListItemDao(), get()) }
            single { ShoppingListRepository(database.getShoppingListDao(), database.getShoppingListItemDao(), scope, get(), get()) }
            single { LocationRepository(get(), get(), scope) }
            single { AisleRepository2(get()) }
            single { OfferRepository2(get()) }
            single { RetailerRepository2(get(), get()) }
            single { OfferViewDataConverter(get()) }
            // A new TrackerManager is built here and another for DisplayRepository, so the two
            // singles do not share one.
            single { EventImpressionTracker(TrackerManager(Clock.System, scope), scope, get()) }
            single { app.analytics2.FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : Analytics2 {}) }
            single { app.folder6.FolderDataSource(database.getFolderDao(), get()) }
            single { app.folder.FolderRepository(get(), database.getFolderDao(), get(), get()) }
            single { app.callbacks2.DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
            // params.get() takes the constructor arguments passed with parametersOf at lookup; the
            // rest are resolved from the singles above.
            viewModel { params -> CategoryFoldersViewModel(params.get(), get(), get(), get(), get(), get(), get(), get()) }
            viewModel { params -> app.folder4.OfferSearchViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
            // Takes two lookup parameters, the aisle slug and its title, which the aisle tests
            // pass in that order.
            viewModel { params -> AisleSearchViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        })
    }

    override fun close() {
        koin.close()
        database.close()
    }

    @Test
    fun theAisleScreenShowsTheAislesOffersAndOpensOne() {
        initFirebaseForTests()
        val viewModel = koin.koin.get<AisleSearchViewModel> { parametersOf(Slug("aisle-1"), "Brood en banket") }
        val activity = showContent { AisleCategoryScreen(Slug("aisle-1"), "Brood en banket", viewModel) }
        // Polls until the offer title is rendered: idling the main looper runs posted UI work and
        // the short sleep lets background coroutines progress; after ten seconds the loop gives up
        // and the assertions below fail, printing the texts.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Only the offer in the aisle's taxonomy is listed, under the aisle's name and the retailer chips.
        assertEquals(listOf("Alle", "Bakkerij Brood", "Volkorenbrood"), activity.texts().take(3))
        assert("Brood en banket" in activity.texts()) { activity.texts() }
        assert("Krentenbollen" !in activity.texts())
        activity.clickText("Volkorenbrood")
        // Volkorenbrood is offer 201, and the destination carries AnalyticsScreen.Aisle as its
        // source.
        assertEquals(listOf(Destination.OfferDetails(OfferId("201", null), AnalyticsScreen.Aisle)), opened)
    }

    @Test
    fun theAllChipClearsTheAislesRetailerFilter() {
        initFirebaseForTests()
        // AllAisles with an empty title lists offers of more than one retailer, which the chip
        // filter below needs.
        val viewModel = koin.koin.get<AisleSearchViewModel> { parametersOf(app.folder5.AllAisles, "") }
        val activity = showContent { AisleCategoryScreen(app.folder5.AllAisles, "", viewModel) }
        // Polls by settling the test environment repeatedly, with no sleep, until done() holds or
        // ten seconds pass.
        fun until(done: () -> Boolean) { val deadline = System.currentTimeMillis() + 10_000; while (!done() && System.currentTimeMillis() < deadline) testing.settle() }
        until { "Tuinslang" in activity.texts() }
        // Choosing one retailer's chip hides the other retailer's offer, Volkorenbrood, while
        // Tuinslang stays.
        activity.clickText("Tuincentrum Groen")
        until { "Volkorenbrood" !in activity.texts() }
        assert("Volkorenbrood" !in activity.texts() && "Tuinslang" in activity.texts()) { activity.texts() }
        // Alle clears that filter, so both offers are listed again.
        activity.clickText("Alle")
        assert("Volkorenbrood" in activity.texts() && "Tuinslang" in activity.texts()) { activity.texts() }
    }

    @Test
    fun aWordTypedAsTheSearchStartsIsSearched() {
        initFirebaseForTests()
        val viewModel = koin.koin.get<FolderSearchViewModel> { parametersOf(AnalyticsScreen.Search) }
        // Holds a subscriber on uiState while polling, in case the state only updates while
        // collected; it is cancelled before the final check.
        val collecting = viewModel.viewModelScope.launch { viewModel.uiState.collect {} }
        viewModel.onSearchQueryChange("brood")
        val deadline = System.currentTimeMillis() + 10_000
        // as? gives null, and so keeps the loop going, while the state is not yet a
        // ResultsSearchViewState; "brood" is expected to match exactly one folder.
        while ((viewModel.uiState.value as? ResultsSearchViewState)?.folderCount != 1 && System.currentTimeMillis() < deadline) {
            testing.settle()
            Thread.sleep(10)
        }
        collecting.cancel()
        // A hard cast here: if polling timed out in another state, the test fails with a cast
        // error rather than an assertion message.
        assertEquals(1, (viewModel.uiState.value as ResultsSearchViewState).folderCount)
    }

    @Test
    fun theOfferSearchShowsTheMatchingOffersAndOpensOne() {
        initFirebaseForTests()
        // The same query goes to the view model and to the OfferSearch screen.
        val viewModel = koin.koin.get<app.folder4.OfferSearchViewModel> { parametersOf("brood") }
        val activity = showContent { app.folder2.OfferSearch("brood", viewModel) }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Volkorenbrood" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Tuinslang does not match "brood", so it must not be listed.
        assert("Tuinslang" !in activity.texts()) { activity.texts() }
        activity.clickText("Volkorenbrood")
        // The same offer 201 as in the aisle test, but with AnalyticsScreen.Search as its source.
        assertEquals(listOf(Destination.OfferDetails(OfferId("201", null), AnalyticsScreen.Search)), opened)
    }

    @Test
    fun anOfferCountThatIsStillUnknownShowsTheOffersTitle() {
        // Needs no server or Koin: the composable is shown directly with a null count, which
        // renders as "Aanbiedingen (0)".
        val activity = showContent { app.ads.compose.showOffersCount("brood", true, null) {} }
        assert("Aanbiedingen (0)" in activity.texts()) { activity.texts() }
    }

    @Test
    fun theCategoryFoldersShowTheCategorysRetailersAndOpenOne() {
        initFirebaseForTests()
        val viewModel = koin.koin.get<CategoryFoldersViewModel> { parametersOf("Doe-het-zelf") }
        val activity = showContent { app.category.ui.FolderListScreen("Doe-het-zelf", viewModel) }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Tuincentrum Groen" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The category's two retailers, by name, under the category's title; the other category's is left out.
        assertEquals(listOf("Bouwmarkt Hamer", "Tuincentrum Groen"), activity.texts().filter { it == "Bouwmarkt Hamer" || it == "Tuincentrum Groen" })
        assert("Doe-het-zelf" in activity.texts() && "Bakkerij Brood" !in activity.texts()) { activity.texts() }
        activity.clickText("Tuincentrum Groen")
        // Tapping a retailer opens its folder, version 103, with the category-folders screen as
        // source; RetailerRepository2Test reads the same version id for retailer 2.
        assertEquals(listOf(Destination.FolderDetails(app.folder5.VersionId("103"), source = AnalyticsScreen.SearchRetailerCategoryFolders)), opened)
    }
}
