/*
 * Two tests run against a global Koin that koin() assembles by hand: the menu's category page, and
 * the tab route opened with a permaname. koin() registers the network, testing API and search
 * modules, plus repositories over an in-memory database. It also registers a CategoriesViewModel
 * that takes a nullable postal code as a parameter. Each test composes the page, then uses waitFor
 * to poll until a folder name or the empty-state text shows. Taps are checked through opened.
 * close stops Koin before closing the database.
 */
package nl.alroren.androidapp.navigation

import ads.AdConfigRepository
import analytics.TrackerManager
import androidx.compose.runtime.CompositionLocalProvider
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import app.analytics.events.AnalyticsScreen
import app.callbacks2.DisplayRepository
import app.categories.PostalCodeRepository
import app.folder.FolderRepository
import app.folder3.FolderLauncher
import app.folder5.VersionId
import app.folder6.FolderDataSource
import app.location.LocationRepository
import app.retailer.RetailerRepository2
import categories.CategoryNavArguments
import kotlinx.datetime.Clock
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

/** The category folders page, from the menu and as the categories tab, through the app's Koin view model. */
@RunWith(RobolectricTestRunner::class)
// A tall window: the search bar sits above the category lane, and the folders below it must all show.
@Config(application = android.app.Application::class, qualifiers = "w400dp-h2400dp")
class CategoryOverviewContentTest : testing.StandInServerTest() {
    /**
     * Empty in-memory tables for each test instance; both searchModule and the singles below use
     * them.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val opened = mutableListOf<Destination>()

    /**
     * Must run at the start of each test, before showContent, because the composed page resolves
     * its view model from this global Koin.
     */
    private fun koin() {
        initFirebaseForTests()
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, opened), testing.searchModule(scope, database), module {
                single { RetailerRepository2(get(), get()) }
                single { LocationRepository(get(), get(), scope) }
                single { PostalCodeRepository(scope, get(), get(), get()) }
                single<app.logging2.DismissalRepository> { app.logging2.DismissalStore(get()) }
                single { app.analytics2.FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : analytics.Analytics2 {}) }
                single { FolderDataSource(database.getFolderDao(), get()) }
                single { FolderRepository(get(), database.getFolderDao(), get(), get()) }
                single { FolderLauncher(get(), get()) }
                single { AdConfigRepository(get()) }
                single { DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
                single { converters.CategoriesConverter(get()) }
                // postalCode comes from the parameters that the caller passes when it resolves the
                // view model, and it may be null; the other nine arguments come from the
                // definitions above.
                viewModel { (postalCode: String?) -> app.aisles.CategoriesViewModel(postalCode, get(), get(), get(), get(), get(), get(), get(), get(), get()) }
            })
        }
    }

    override fun close() {
        stopKoin()
        database.close()
    }

    /**
     * Takes a condition, so it can wait either for a text to appear or for the empty state; after
     * 10 s it simply returns.
     */
    private fun waitFor(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theMenuPageListsTheCategoriesAndOpensAFolderOfTheChosenOne() {
        koin()
        val activity = showContent { DestinationContent.CategoryOverviewContent() }
        // The categories come in the order of their position, and the first one is chosen at once.
        waitFor { "Tuincentrum Groen" in activity.texts() }
        assertTrue(activity.texts().containsAll(listOf("Categorieën", "Doe-het-zelf", "Supermarkten", "Tuincentrum Groen")))
        // Without a saved postal code the regional folder of the category asks for one.
        assertTrue("Bouwmarkt Hamer" in activity.texts())
        activity.clickText("Tuincentrum Groen")
        // The full list is compared: one tap must yield exactly FolderDetails for version 103 with
        // CategoryFolders as its source.
        assertEquals(listOf<Destination>(Destination.FolderDetails(VersionId("103"), source = AnalyticsScreen.CategoryFolders)), opened)

        // The folder of Supermarkten is meant for the home page only, so that category shows none.
        activity.clickText("Supermarkten")
        waitFor { "Geen folders gevonden" in activity.texts() }
        // The message is the full text list, so a failure shows what was on screen instead.
        assertTrue(activity.texts().toString(), "Geen folders gevonden" in activity.texts() && "Tuincentrum Groen" !in activity.texts())
    }

    @Test
    fun theTabOpensOnTheCategoryOfItsPermaname() {
        koin()
        val activity = showContent {
            val nav = rememberNavController()
            // The route carries permaname as a query argument, declared by
            // CategoryNavArguments.permaname.
            NavHost(nav, "CategoryOverview?permaname={permaname}") {
                composable("CategoryOverview?permaname={permaname}", listOf(CategoryNavArguments.permaname)) {
                    // Provides the NavHost's own controller, so CategoryOverviewPageContent reads
                    // the same controller that received the permaname.
                    CompositionLocalProvider(LocalNavController provides nav) { CategoryOverviewPageContent() }
                }
            }
            // LaunchedEffect(Unit) runs once after the first composition and navigates to
            // permaname=doe-het-zelf, so the page opens on that category instead of its start
            // argument.
            androidx.compose.runtime.LaunchedEffect(Unit) { nav.navigate("CategoryOverview?permaname=doe-het-zelf") }
        }
        // Tuincentrum Groen is one of the folders of Doe-het-zelf, so its showing means that the
        // permaname picked that category.
        waitFor { "Tuincentrum Groen" in activity.texts() }
        assertTrue(activity.texts().toString(), "Tuincentrum Groen" in activity.texts())
    }
}
