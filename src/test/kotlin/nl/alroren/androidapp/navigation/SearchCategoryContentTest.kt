package nl.alroren.androidapp.navigation

import analytics.TrackerManager
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import androidx.room.Room
import app.folder5.Slug
import app.offers.CategoryOffersViewModel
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

/** The category search shows the stand-in API's category, its folders and aisles, through its Koin view model. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchCategoryContentTest : testing.StandInServerTest() {
    private val application = RuntimeEnvironment.getApplication()
    private val database = Room.inMemoryDatabaseBuilder(application, AlrorenDatabase::class.java).build()
    private val opened = mutableListOf<Destination>()

    private fun koin() {
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, opened), module {
                single { app.retailer.RetailerRepository2(get(), get()) }
                single { location.LocationRepository(get(), get(), scope) }
                single<app.logging2.DismissalRepository> { app.logging2.DismissalStore(get()) }
                single { app.analytics2.FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : analytics.Analytics2 {}) }
                single { app.folder6.FolderDataSource(database.getFolderDao(), get()) }
                single { app.callbacks2.DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
                viewModel { (categoryId: String) -> CategoryOffersViewModel(categoryId, get(), get(), get(), get(), get(), get(), get()) }
            })
        }
    }

    override fun close() {
        stopKoin()
        database.close()
    }

    @Test
    fun theCategorySearchListsTheAislesOfTheCategoryAndOpensOne() {
        initFirebaseForTests()
        koin()
        val activity = showContent {
            NavHost(rememberNavController(), startDestination = "SearchCategory/{categoryId}") {
                composable(
                    "SearchCategory/{categoryId}",
                    arguments = listOf(navArgument("categoryId") { type = NavType.StringType; defaultValue = "retailer-category-1" }),
                ) { DestinationContent.SearchCategoryContent() }
            }
        }
        val end = System.currentTimeMillis() + 10_000
        while ("Brood en banket" !in activity.texts() && System.currentTimeMillis() < end) {
            settle()
            Thread.sleep(20)
        }
        assertTrue(activity.texts().containsAll(listOf("Supermarkten", "Folders Supermarkten", "Alle aanbiedingen in supermarkten", "Brood en banket")))

        activity.clickText("Brood en banket")
        assertEquals(listOf<Destination>(Destination.AisleDetails("retailer-category-1", Slug("aisle-1"))), opened)
    }
}
