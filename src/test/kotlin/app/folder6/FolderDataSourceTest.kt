package app.folder6

import androidx.room.Room
import analytics.Analytics2
import app.analytics2.FavoritesSync
import ads.AdConfigRepository
import analytics.TrackerManager
import app.build.BuildInfo
import app.build.BuildType
import app.callbacks2.DisplayRepository
import app.categories.PostalCodeRepository
import app.checkout.FolderViewModel
import app.checkout.GiveawayRepository
import app.checkout.HomeViewState
import app.checkout.NavigationRecord
import app.featureflags.FeatureFlagResolver
import app.folder3.FolderLauncher
import app.push.DeviceRegistry
import nl.alroren.api.greenfield.GreenFieldApiConfig
import nl.alroren.data.greenfield.RetailerPageRepository
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.loading.LoadState
import nl.alroren.navigation.routes.Navigator
import nl.alroren.navigation.routes.Destination
import app.analytics.events.AnalyticsScreen
import app.home.HomeScreen
import testing.clickText
import testing.showContent
import testing.texts
import app.folder.FolderRepository
import app.folders2.FoldersViewModel
import app.retailer.RetailerRepository2
import location.LocationRepository
import testing.initFirebaseForTests
import app.database.ReadFolder
import app.folder5.EditionId
import app.folder5.Folder
import app.folder5.RetailerId
import app.folder5.SyncState
import app.folder5.VersionId
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import favorites.FavoriteRetailer
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.launch
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import labels.FolderLabel
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.KoinApplication
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2400dp")
class FolderDataSourceTest : testing.StandInServerTest() {
    private lateinit var koin: KoinApplication
    private lateinit var database: AlrorenDatabase
    private val opened = mutableListOf<Destination>()

    @Before
    fun setUp() {
        initFirebaseForTests()
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
        // This Koin is isolated, not global, so composables resolve from it only through
        // KoinIsolatedContext.
        koin = koinApplication {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, mutableListOf()), testing.searchModule(scope, database), module {
                                single<DismissalRepository> { DismissalStore(get()) }
                single { FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : Analytics2 {}) }
                single { FolderDataSource(database.getFolderDao(), get()) }
                single { FolderRepository(get(), database.getFolderDao(), get(), get()) }
                single { RetailerRepository2(get(), get()) }
                single { LocationRepository(get(), get(), scope) }
                factory { FoldersViewModel(get(), get(), get(), get(), get(), get()) }
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                } }
                single { AdConfigRepository(get()) }
                single { DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
                single { PostalCodeRepository(scope, get(), get(), get()) }
                single { FolderLauncher(get(), get()) }
                // The resolver has an empty provider list, so only stored overrides can switch a
                // flag.
                single { FeatureFlagResolver(arrayListOf(), BuildInfo(BuildType.Release, "1.0"), get()) }
                single { RetailerPageRepository(GreenFieldApiConfig(get(), scope, app.build.BuildInfo(app.build.BuildType.Release, "7.3.9")), get(), get()) }
                // Both members return Unit, so tags and triggers go nowhere.
                single<DeviceRegistry> { object : DeviceRegistry {
                    override fun setTrigger(key: String, value: String?) = Unit
                    override suspend fun setTag(key: String, value: String) = Unit
                } }
                single { GiveawayRepository(get(), get(), get(), Clock.System, scope) }
                factory { FolderViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            })
        }
    }

    override fun close() {
        koin.close()
        database.close()
    }

    /**
     * Builds a folder whose edition id is "e-" plus the retailer. The retailer also serves as name
     * and id. The folder is valid for 7 days from validFrom and visible on "home".
     */
    private fun folder(version: String?, retailer: String, visibleFrom: Instant, validFrom: Instant, showLocationSelector: Boolean = false) = Folder(
        EditionId("e-$retailer"), version?.let(::VersionId), validFrom, validFrom + 7.days, retailer, retailer, null,
        RetailerId(retailer), showLocationSelector, listOf("home"), visibleFrom, null,
    )

    @Test
    fun folderCardsTellOpenedNewFavoriteAndTheirLabel() = runBlocking {
        val now = Clock.System.now()
        // The stored read entry for v-read makes the first folder count as opened.
        database.getFolderDao().save(ReadFolder("v-read", "e-r1", "r1", "c", 0))
        database.getFavoriteDao().upsert(FavoriteRetailer("r1", SyncState.IN_SYNC))
        // r1 is a favorite in sync. r2 is marked DELETED, so the assertions expect it not to count
        // as a favorite.
        database.getFavoriteDao().upsert(FavoriteRetailer("r2", SyncState.DELETED))
        // Expected results, in order. The first folder (read, favorite, valid since a day) gets a
        // ValidUntil label. The second (no version, location selector, visible for an hour) is new
        // and gets LocationSelector. The third (visible two days, valid in two days) is not new
        // and gets ValidFrom.
        val folders = listOf(
            folder("v-read", "r1", now - 1.hours, now - 1.days),
            folder(null, "r2", now - 1.hours, now - 1.days, showLocationSelector = true),
            folder("v-new", "r3", now - 2.days, now + 2.days),
        )

        val cards = koin.koin.get<FolderDataSource>().convertToPlural(folders)

        assertEquals(listOf(true, false, false), cards.map { it.isFolderOpened })
        assertEquals(listOf(true, false, false), cards.map { it.isFavoriteRetailer })
        assertEquals(listOf(false, true, false), cards.map { it.isNew })
        assertEquals(FolderLabel.LocationSelector, cards[1].label)
        assertEquals(FolderLabel.ValidUntil::class, cards[0].label!!::class)
        assertEquals(FolderLabel.ValidFrom::class, cards[2].label!!::class)
    }

    @Test
    fun theFolderSearchGivesCardsOfTheMatchingFoldersAndNoneForAnEmptyQuery() = runBlocking {
        val viewModel = koin.koin.get<FoldersViewModel>()
        // An empty query gives no cards.
        assertEquals(emptyList<FolderViewData>(), viewModel.searchFolders(""))
        val cards = viewModel.searchFolders("Brood")
        // "Brood" matches only edition-1, whose retailer is not a favorite.
        assertEquals(listOf("edition-1"), cards.map { it.folder.editionId.value })
        assertEquals(false, cards.single().isFavoriteRetailer)
    }

    @Test
    fun theHomeViewModelLoadsTheHomeFoldersWithTheMidAdSlots() {
        val viewModel = koin.koin.get<FolderViewModel>()
        // Keeps a collector on uiState while the test polls its value.
        scope.launch { viewModel.uiState.collect {} }
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.uiState.value !is LoadState.Loaded && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val home = (viewModel.uiState.value as LoadState.Loaded<HomeViewState>).result
        assertEquals(listOf("edition-1", "edition-2"), home.folders.map { it.folder.editionId.value })
        // The mid-list ad slots fall every 18 positions, from 18 to 90.
        assertEquals(listOf(18, 36, 54, 72, 90), home.adSlotViews.map { it.position })
        assertEquals(NavigationRecord.Empty, home.actionButton)
        assertEquals(false, home.isLoading)

        // A saved postal code reloads the folders with the versions for it.
        scope.launch { viewModel.onSavedLocation("3511ED") }
        // Returns null until the state is Loaded, so the loop keeps waiting rather than throwing.
        val versions = { (viewModel.uiState.value as? LoadState.Loaded<HomeViewState>)?.result?.folders?.map { it.folder.versionId?.value } }
        while (versions() != listOf("102", "103") && System.currentTimeMillis() < deadline + 10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(listOf("102", "103"), versions())
    }

    @Test
    fun theHomeScreenShowsTheHomeFoldersAndOpensOneOnAClick() {
        val viewModel = koin.koin.get<FolderViewModel>()
        // KoinIsolatedContext lets HomeScreen's Koin lookups reach this isolated application.
        val activity = showContent { org.koin.compose.KoinIsolatedContext(koin) { HomeScreen(viewModel, onReclameFeedbackClicked = {}) } }
        val deadline = System.currentTimeMillis() + 10_000
        // Waits for the second folder's retailer, which means both cards are on screen.
        while ("Tuincentrum Groen" !in activity.texts() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assert("Bakkerij Brood" in activity.texts())
        // A card's validity label names its day and month ("t/m 21 december"), not an ISO date.
        assert(activity.texts().any { Regex("t/m \\d{1,2} [a-z]+").matches(it) }) { activity.texts() }
        activity.clickText("Tuincentrum Groen")
        // Clicking the second card opens version 103 with the HomeDiscover source.
        assertEquals(listOf(Destination.FolderDetails(VersionId("103"), source = AnalyticsScreen.HomeDiscover)), opened)
    }

    @Test
    fun theFolderDetailsScreenLoadsTheFolderSpreadsAndPairsPagesOnATabletInLandscape() {
        val di = koin.koin
        // Forcing TABLET_LANDSCAPE makes the view model pair pages into double items.
        val screenMode = app.screen.ScreenModeRepository().apply { screenMode.value = app.screen.ScreenMode.TABLET_LANDSCAPE }
        val context = app.folder4.FolderDetailsContext(0, AnalyticsScreen.Search, java.util.UUID.randomUUID())
        // Built by hand so that the forced screen mode and a no-op analytics stub can be passed
        // in.
        val viewModel = app.folder4.FolderDetailViewModel2(
            VersionId("101"), di.get(), di.get(), di.get(), context, di.get(), screenMode,
            object : app.folders.stats.AnalyticsEvent { override fun incrementFolderOpens() = Unit },
            app.device.ResourceStrings(org.robolectric.RuntimeEnvironment.getApplication()),
        )
        val deadline = System.currentTimeMillis() + 10_000
        // Polls while isLoading is true, for up to 10 s.
        while (viewModel.state.value.isLoading && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val state = viewModel.state.value
        // Version 101 has two spreads, of two pages and one page.
        assertEquals(listOf(2, 1), state.spreads.map { it.pages.size })
        // Every item is placed on its spread: offers, links and page references; coupons, images, slideshows and movies.
        assertEquals(listOf(3, 4), state.spreads.map { it.items.size })
        assertEquals("Bakkerij Brood", state.retailerName)
        // The first spread's two pages make one double item, the second spread's page a single one.
        assertEquals(listOf(2, 1), viewModel.pageItems.value.map { it.getPageCount() })
        // Loading the folder records version 101 as read.
        assertEquals(listOf(VersionId("101")), runBlocking { di.get<FolderRepository>().getReadFolders() })

        // The folder screen shows the retailer as title and the pager's position among the spreads (the end page is none of them).
        val activity = showContent { app.folder2.FolderRoute(0, VersionId("101"), context, viewModel) }
        // One idle pass lets the composition draw before its texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assert("Bakkerij Brood" in activity.texts())
        // The pager starts on the first of two spreads.
        assert("1 / 2" in activity.texts())
    }
}
