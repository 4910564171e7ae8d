/*
 * Drives the folder screens end to end under Robolectric. A Koin graph joins the real repositories
 * and view models to an in-memory Room database, the server and login URLs from the base class,
 * and recording fakes for navigation and screen tracking. Each test seeds a favourite retailer or
 * calls a view model action. It then polls against a deadline while turning the main looper,
 * because results arrive through HTTP calls and database flows. Assertions check visible texts,
 * the destinations recorded in opened, the screen reports in screens, and rows in the favourite
 * tables. close stops the global Koin and closes the database so that the next test instance can
 * start its own.
 */
package app.folders2

import android.content.Context
import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.room.Room
import ads.AdConfigRepository
import analytics.Analytics2
import analytics.TrackerManager
import app.analytics.events.AnalyticsScreen
import app.analytics.events.EventRouter
import app.analytics2.FavoritesSync
import app.callbacks2.DisplayRepository
import app.callbacks2.OfferImpressionTracker
import app.categories.PostalCodeRepository
import app.config2.AsyncStore
import app.config2.Logger2
import app.favorites2.FavoriteFoldersRoute
import app.featureflags.RemoteConfigSource
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder5.SyncState
import app.folder5.VersionId
import app.folder6.FolderDataSource
import app.lists.OfferRepository2
import app.lists.SearchRepository
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import app.retailer.RetailerRepository2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import favorites.FavoriteRetailer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.AlrorenApiTest
import nl.alroren.api.AuthManager
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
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
@Config(application = android.app.Application::class, qualifiers = "w411dp-h914dp")
class FoldersViewModel2Test : testing.StandInServerTest() {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty database.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    /**
     * Each destination passed to navigateTo, in call order.
     */
    private val opened = mutableListOf<Destination>()
    /**
     * Each screen change reported to the tracker, as a pair of screen name and whether a child
     * view had focus.
     */
    private val screens = mutableListOf<Pair<String, Boolean>>()
    /**
     * Koin is started globally while the instance is being built, which is why close must stop it
     * before another test can start it again.
     */
    private val koin = org.koin.core.context.startKoin {
        initFirebaseForTests()
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, module {
            single<Context> { RuntimeEnvironment.getApplication() }
            single<AsyncStore> { AlrorenApiTest.MemoryStore() }
            single<Logger2> { AlrorenApiTest.QuietLogger }
            single<CoroutineScope> { scope }
            single { app.device.DeviceTypeProvider }
            single { AuthManager(get(), get(), scope, get()) }
            single { AlrorenApi(get(), get(), get()) }
            single<DismissalRepository> { DismissalStore(get()) }
            // The empty Analytics2 object keeps all of that interface's default members.
            single { FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : Analytics2 {}) }
            single { FolderDataSource(database.getFolderDao(), get()) }
            single { RemoteConfigSource(FirebaseRemoteConfig.getInstance()) }
            single { FolderRepository(get(), database.getFolderDao(), get(), get()) }
            single { RetailerRepository2(get(), get()) }
            single { OfferRepository2(get()) }
            single { LocationRepository(get(), get(), scope) }
            // Delegates everything to NoEvents except the screen host, which records screen
            // changes instead of sending them.
            single<EventRouter> { object : EventRouter by testing.NoEvents {
                override fun getSnowPlowTarget() = object : analytics.ScreenHost {
                    override fun trackItemView(itemInfo: app.analytics.events.ItemInfo) = Unit
                    override fun onScreenChanged(screenName: String, childViewFocused: Boolean) { screens += screenName to childViewFocused }
                }
            } }
            // Delegates to NavigatorDummy but records forward navigation so tests can assert where
            // a click led.
            single<Navigator> { object : Navigator by NavigatorDummy {
                override fun navigateTo(destination: Destination) { opened += destination }
            } }
            single { AdConfigRepository(get()) }
            single { DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
            single { OfferImpressionTracker(Clock.System, scope, get()) }
            single { PostalCodeRepository(scope, get(), get(), get()) }
            single { FolderLauncher(get(), get()) }
            // A factory, not a single, so each get builds a view model with fresh state.
            factory { FoldersViewModel(get(), get(), get(), get(), get(), get()) }
            factory { CategoryTagsViewModel(SearchRepository(get()), get(), get()) }
            // Each of the sixteen arguments is resolved by its parameter type from the definitions
            // above.
            factory { FoldersViewModel2(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        })
    }

    override fun close() {
        org.koin.core.context.stopKoin()
        database.close()
    }

    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    @Test
    fun theFavouritesTabShowsTheFoldersOfTheFavouriteRetailersAndOpensOne() {
        // The retailer is stored as already in sync before the view model exists, so the
        // favourites tab loads it on first collection.
        runBlocking { database.getFavoriteDao().upsert(FavoriteRetailer("2", SyncState.IN_SYNC)) }
        val viewModel = koin.koin.get<FoldersViewModel2>()
        val activity = showContent { FavoriteFoldersRoute(onBack = {}, viewModel = viewModel) }
        // Folders come over HTTP, so the wait is bounded at thirty seconds instead of a fixed
        // number of turns.
        val deadline = System.currentTimeMillis() + 30_000
        while ("Tuincentrum Groen" !in activity.texts() && System.currentTimeMillis() < deadline) {
            // Advances the looper clock by about one frame and runs the tasks that became due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // Robolectric draws no frames, so the list lays out its new items only when asked.
            root(activity.window.decorView)?.measureAndLayoutForTest()
            // Gives background threads, such as network calls, time to make progress between
            // turns.
            Thread.sleep(10)
        }
        // The loop may end at the deadline without success, so this assertion and the click that
        // follows are what actually fail the test.
        assert("Jouw favoriete folders" in activity.texts())
        activity.clickText("Tuincentrum Groen")
        // Exactly one navigation: to the details of folder version 103, tagged as coming from the
        // home favourites screen.
        assertEquals(listOf(Destination.FolderDetails(VersionId("103"), source = AnalyticsScreen.HomeFavorites)), opened)
    }

    /** The tab reports itself to the screen tracker; a removed favourite retailer comes back through the snack bar's undo. */
    @Test
    fun theFavouritesTabIsTrackedAndItsSnackBarUndoesARemoval() {
        runBlocking { database.getFavoriteDao().upsert(FavoriteRetailer("2", SyncState.IN_SYNC)) }
        val viewModel = koin.koin.get<FoldersViewModel2>()
        val activity = showContent { FavoriteFoldersRoute(onBack = {}, viewModel = viewModel) }
        // Polls until the text shows or thirty seconds pass; it never fails by itself, so later
        // assertions catch a timeout.
        fun waitFor(text: String) {
            val deadline = System.currentTimeMillis() + 30_000
            while (text !in activity.texts() && System.currentTimeMillis() < deadline) {
                testing.settle()
                Thread.sleep(10)
            }
        }
        waitFor("Tuincentrum Groen")
        // Only one screen report is expected, for the favourites route with a child view focused.
        assertEquals(listOf(nl.alroren.navigation.routes.BottomNavScreen.Favorites.route to true), screens)

        // Edit mode makes a click on the retailer remove it instead of opening its folder.
        viewModel.onEditToggled(true)
        testing.settle()
        activity.clickText("Tuincentrum Groen")
        waitFor("Ongedaan maken")
        assert("Winkel verwijderd uit favorieten" in activity.texts())
        // Removal marks the row DELETED and keeps it, and single also checks that exactly one
        // favourite row exists.
        assertEquals(SyncState.DELETED, runBlocking { database.getFavoriteDao().observeFavorites().first() }.single().syncState)
        activity.clickText("Ongedaan maken")
        val deadline = System.currentTimeMillis() + 10_000
        // Undo is applied asynchronously, so the row's state is polled for up to ten seconds.
        while (runBlocking { database.getFavoriteDao().observeFavorites().first() }.single().syncState == SyncState.DELETED && System.currentTimeMillis() < deadline) {
            testing.settle()
            Thread.sleep(10)
        }
        org.junit.Assert.assertNotEquals(SyncState.DELETED, runBlocking { database.getFavoriteDao().observeFavorites().first() }.single().syncState)
    }

    /**
     * Depth-first search of the view tree for the first view implementing RootForTest; returns
     * null when none is found.
     */
    private fun root(view: View): RootForTest? = view as? RootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @Test
    fun theAddFolderSheetFindsARetailersFolderAndSavesTheRetailerAsFavourite() {
        // Uses the view model without any UI and polls its state directly.
        val viewModel = koin.koin.get<FoldersViewModel>()
        viewModel.onSearch("Groen")
        val deadline = System.currentTimeMillis() + 30_000
        // idle runs everything already queued on the main looper without advancing its clock.
        while (viewModel.state.value.folders.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The search for Groen must return exactly one folder, from that retailer.
        assertEquals(listOf("Tuincentrum Groen"), viewModel.state.value.folders.map { it.folder.retailerName })
        viewModel.onSaveRetailerToFavorites("2")
        // This wait reuses the search deadline, so the two waits together last at most thirty
        // seconds.
        while (!viewModel.state.value.folders.single().isFavoriteRetailer && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Saving must also persist the retailer id in the favourites table.
        assertEquals(listOf("2"), runBlocking { database.getFavoriteDao().observeFavorites().first() }.map { it.id })
    }

    @Test
    fun theAddProductSheetFindsBrandsAndCategoriesAndFollowsOne() {
        val viewModel = koin.koin.get<CategoryTagsViewModel>()
        viewModel.searchCategories("Brood")
        val deadline = System.currentTimeMillis() + 30_000
        while (viewModel.state.value.categories.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Searching Brood returns these two categories in this order.
        assertEquals(listOf("Brood", "Broodbeleg"), viewModel.state.value.categories.map { it.name })
        viewModel.saveCategoryAsFavorites("category-1")
        // Shares the deadline with the search wait above, as in the folder test.
        while (!viewModel.state.value.categories.first().isFavorite && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Following category-1 marks only the first category, leaving the other untouched.
        assertEquals(listOf(true, false), viewModel.state.value.categories.map { it.isFavorite })
        assertEquals(listOf("category-1"), runBlocking { database.getCategoryBrandDao().observeFavoriteCategoriesBrands().first() }.map { it.brandCategoryId })
    }
}
