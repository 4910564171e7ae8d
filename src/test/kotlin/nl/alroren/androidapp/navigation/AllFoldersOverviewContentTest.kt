/*
 * Starts a global Koin that holds the network module, the testing API module and repositories
 * built by hand over an in-memory Room database. It then composes the all-folders page and checks
 * it against the folders that the base class's server serves. The test polls until the retailer
 * list is complete and checks the order of the tabs and of the retailers. It then switches to the
 * Supermarkten tab and polls until Tuincentrum Groen is gone. Last, it taps a folder and reads
 * from opened the destination that the tap produced.
 */
package nl.alroren.androidapp.navigation

import analytics.TrackerManager
import androidx.room.Room
import ads.AdConfigRepository
import app.analytics.events.AnalyticsScreen
import app.callbacks2.DisplayRepository
import app.categories.PostalCodeRepository
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder4.RelatedFoldersViewModel
import app.folder6.FolderDataSource
import app.retailer.RetailerRepository2
import kotlinx.datetime.Clock
import location.LocationRepository
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.routes.Destination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.clickText
import testing.initFirebaseForTests
import testing.settle
import testing.showContent
import testing.texts

/** The all-folders destination lists the served folders through the app's Koin view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = app.folder2.FolderListScreensTest.NoAdsApp::class, qualifiers = "w400dp-h2400dp")
class AllFoldersOverviewContentTest : testing.StandInServerTest() {
    /**
     * Handed to testing.standInApiModule; the final assertion reads the FolderDetails destination
     * that tapping a folder leaves here.
     */
    private val opened = mutableListOf<Destination>()
    /**
     * A fresh in-memory database for each test instance, so the tables start empty; its DAOs are
     * passed directly into the Koin singletons below.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()

    /**
     * Stops the global Koin before closing the database; a Koin left running would make the next
     * startKoin throw, because a global Koin is already started.
     */
    override fun close() {
        stopKoin()
        database.close()
    }

    @Test
    fun listsEveryServedFolderByRetailerAndFiltersByCategoryTab() {
        initFirebaseForTests()
        startKoin {
            // Points the network module's apolloUrl and ssoUrl at the base class's server and its
            // oauth server.
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, opened), module {
                single { RetailerRepository2(get(), get()) }
                single<app.logging2.DismissalRepository> { app.logging2.DismissalStore(get()) }
                // The Analytics2 argument is an object that overrides nothing, so every member
                // keeps its interface default.
                single { app.analytics2.FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : analytics.Analytics2 {}) }
                single { FolderDataSource(database.getFolderDao(), get()) }
                single { FolderRepository(get(), database.getFolderDao(), get(), get()) }
                single { LocationRepository(get(), get(), scope) }
                single { AdConfigRepository(get()) }
                single { DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
                single { PostalCodeRepository(scope, get(), get(), get()) }
                single { FolderLauncher(get(), get()) }
                // Each of the ten get() calls resolves from the singles above or from the other
                // two modules, so a new constructor parameter needs one more get() here and a
                // matching definition.
                viewModel { RelatedFoldersViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            })
        }
        val activity = showContent { DestinationContent.AllFoldersOverviewPageContent() }
        // Polls for up to 10 s, calling settle and sleeping 10 ms between reads; on timeout it
        // just returns, so the assertions that follow report the failure.
        fun waitFor(text: String) {
            val deadline = System.currentTimeMillis() + 10_000
            while (text !in activity.texts() && System.currentTimeMillis() < deadline) {
                settle()
                Thread.sleep(10)
            }
        }
        // Tuincentrum Groen sorts last of the three retailers by name, so once it shows, the whole
        // list has loaded.
        waitFor("Tuincentrum Groen")
        val retailers = listOf("Bakkerij Brood", "Bouwmarkt Hamer", "Tuincentrum Groen")
        // The tabs: "Alle", then the categories by position; the folders by retailer name.
        assertEquals(listOf("Alle", "Doe-het-zelf", "Supermarkten"), activity.texts().filter { it in setOf("Alle", "Doe-het-zelf", "Supermarkten") }.take(3))
        // Filtering keeps the texts in screen order, so this assertion also checks the order of
        // the retailers.
        assertEquals(retailers, activity.texts().filter { it in retailers })
        activity.clickText("Supermarkten")
        // Waits the other way round: until Tuincentrum Groen has left the list after the tab
        // switch, for up to 10 s.
        val deadline = System.currentTimeMillis() + 10_000
        while ("Tuincentrum Groen" in activity.texts() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        assertEquals(listOf("Bakkerij Brood"), activity.texts().filter { it in retailers })
        assertTrue("Alle folders" in activity.texts())
        // A folder opens with its place in the list shown.
        activity.clickText("Bakkerij Brood")
        // single() fails if the tap recorded no destination or more than one.
        val details = opened.single() as Destination.FolderDetails
        // Position 0 because Bakkerij Brood is the first and only folder left in the filtered
        // list.
        assertEquals(0 to AnalyticsScreen.AllNewFolders, details.folderPosition to details.source)
    }
}
