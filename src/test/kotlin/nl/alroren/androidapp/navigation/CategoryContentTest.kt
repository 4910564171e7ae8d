package nl.alroren.androidapp.navigation

import analytics.TrackerManager
import androidx.room.Room
import app.offers.OverviewViewModel
import app.retailer.RetailerRepository2
import kotlinx.datetime.Clock
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Destination
import nl.alroren.navigation.routes.Navigator
import org.junit.Assert.assertEquals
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

/** The category and search destinations show their screens through the app's Koin view models. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CategoryContentTest : testing.StandInServerTest() {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val opened = mutableListOf<Destination>()

    private fun koin() {
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                single<Navigator> { object : Navigator by NavigatorDummy {
                    override fun navigateTo(destination: Destination) { opened += destination }
                } }
                single { RetailerRepository2(get(), get()) }
                single<app.logging2.DismissalRepository> { app.logging2.DismissalStore(get()) }
                single { app.analytics2.FavoritesSync(database.getFavoriteDao(), database.getCategoryBrandDao(), get(), scope, get(), object : analytics.Analytics2 {}) }
                single { app.folder6.FolderDataSource(database.getFolderDao(), get()) }
                single { app.folder.FolderRepository(get(), database.getFolderDao(), get(), get()) }
                single { app.callbacks2.DisplayRepository(TrackerManager(Clock.System, scope), scope, get()) }
                viewModel { OverviewViewModel(get(), get(), get(), get(), get(), get()) }
            })
        }
    }

    override fun close() {
        stopKoin()
        database.close()
    }

    @Test
    fun searchOverviewListsTheRetailerCategoriesAndOpensTheFoldersOfOne() {
        initFirebaseForTests()
        koin()
        val activity = showContent { DestinationContent.SearchOverviewContent() }
        val deadline = System.currentTimeMillis() + 10_000
        while ("Supermarkten" !in activity.texts() && System.currentTimeMillis() < deadline) {
            settle()
            Thread.sleep(10)
        }
        // The categories come in the order of their position.
        assertEquals(listOf("Categorieën", "Doe-het-zelf", "Supermarkten"), activity.texts().take(3))
        activity.clickText("Supermarkten")
        assertEquals(listOf<Destination>(Destination.SearchAllFolders("Supermarkten")), opened)
    }
}
