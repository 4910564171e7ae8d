/*
 * Opens the add-tags-to-favourites sheet for offer 201 through a NavHost route and checks two
 * things: a tag already followed in the database is listed, and switching it off removes it from
 * the database. Koin is started globally with the network modules, the DAO-backed repositories and
 * the view model. close() stops Koin and closes the database.
 */
package app.offers.ui

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.room.Room
import analytics.Analytics2
import app.analytics2.FavoritesSync
import app.folder5.OfferId
import app.folder5.SubscriptionType
import app.lists.OfferRepository2
import app.logging2.DismissalRepository
import app.logging2.DismissalStore
import app.messages.AddTagsToFavoritesViewModel
import app.tags.TagRepositoryImpl
import favorites.SelectedFilter
import kotlinx.coroutines.runBlocking
import nl.alroren.androidapp.navigation.DestinationContent
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.di.networkModule
import nl.alroren.navigation.di.NavigatorDummy
import nl.alroren.navigation.routes.Navigator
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
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.showContent

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferTagsSheetTest : testing.StandInServerTest() {
    /**
     * allowMainThreadQueries lets Room run queries from the thread that the test and its
     * runBlocking calls run on.
     */
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java)
        .allowMainThreadQueries().build()

    override fun close() {
        stopKoin()
        database.close()
    }

    /**
     * Polls done() for up to ten seconds, idling the main looper between checks; it returns
     * quietly at the deadline, so the caller's assertion reports the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun theTagsSheetShowsTheOffersFavouriteTagAndItsSwitchRemovesIt() {
        val dao = database.getCategoryBrandDao()
        // Seeds tag-1, named Ontbijt, as a followed brand before anything reads the DAO, so the
        // sheet has a favourite to show.
        runBlocking { dao.upsert(SelectedFilter(brandCategoryId = "tag-1", brandCategoryName = "Ontbijt", brandCategoryType = SubscriptionType.BRAND)) }
        // startKoin registers globally because the screen is given no view model; close() must
        // call stopKoin, or the next startKoin finds Koin already running.
        startKoin {
            properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
            modules(networkModule, testing.standInApiModule(scope, mutableListOf()), module {
                                single { OfferRepository2(get()) }
                single { TagRepositoryImpl(get(), dao) }
                single<DismissalRepository> { DismissalStore(get()) }
                single { FavoritesSync(database.getFavoriteDao(), dao, get(), scope, get(), object : Analytics2 {}) }
                single<Navigator> { NavigatorDummy }
                // The offer id is destructured from the parameters the view model is requested
                // with.
                viewModel { (offerId: OfferId) -> AddTagsToFavoritesViewModel(offerId, get(), scope, get(), get(), get()) }
            })
        }

        showContent {
            val navController = rememberNavController()
            // The start route fills {offerId} with 201, the offer the sheet is about.
            NavHost(navController, startDestination = "addTagsToFavoritesDialog/201") {
                composable("addTagsToFavoritesDialog/{offerId}") { DestinationContent.AddToFavoritesDialogContent() }
            }
        }
        waitFor { "Ontbijt" in allWindowsTexts() }
        assert("Ontbijt" in allWindowsTexts()) { allWindowsTexts() }

        // The first node with a toggleable state is the tag's switch; its click action is invoked
        // directly rather than through a touch.
        allWindowsSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // Queried again on each call, so it returns [tag-1] for as long as the row exists.
        val followed = { runBlocking { listOf("tag-1").filter { dao.exists(it) } } }
        waitFor { "tag-1" !in followed() }
        assertEquals(emptyList<String>(), followed())
    }
}
