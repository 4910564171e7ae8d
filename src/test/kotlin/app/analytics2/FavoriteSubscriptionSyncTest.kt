/*
 * Signs in and waits until the server's followed brand and category are stored locally. It then
 * opens CategoryFavoritesScreen, searches for a category and taps an entry. Finally it polls until
 * the api lists the new brand subscription and every local row is IN_SYNC. until blocks the test
 * thread and settles the UI between checks, so Compose work from the search and the tap can run.
 */
package app.analytics2

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.folder5.SyncState
import app.folders2.CategoryTagsViewModel
import app.util2.CategoryFavoritesScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.GetFavoritesQuery
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.settle
import testing.showContent

/** A brand followed in the add-product sheet reaches the api through FavoritesSync and FavoriteSubscriptionSync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteSubscriptionSyncTest : testing.StandInServerTest() {
    private val koin = startApp()
    private val database = koin.get<AlrorenDatabase>()
    private val api: AlrorenApi = koin.get()

    /**
     * Returns the ids as a set, so the api's order and any repeats do not affect the comparison.
     */
    private suspend fun serverBrands() =
        (api.query(GetFavoritesQuery()) as ApiResult.Success).data.profile.brandSubscriptions.map { it.brand.id }.toSet()

    /**
     * Blocks the caller. Between checks, settle() runs pending UI work and then it waits 20 ms. It
     * throws after 10 s.
     */
    private fun until(check: suspend () -> Boolean) = runBlocking {
        withTimeout(10_000) { while (!check()) { settle(); delay(20) } }
    }

    @Test
    fun aBrandFollowedInTheProductSheetReachesTheApi() {
        signIn("user-1")
        val dao = database.getCategoryBrandDao()
        // Only requested from Koin so the instance exists; nothing is called on it.
        koin.get<FavoritesSync>()
        // The server's followed brand and category come in first, in sync.
        until { dao.observeFavoriteCategoriesBrands().first().map { it.brandCategoryId }.toSet() == setOf("brand-1", "category-1") }

        val viewModel = koin.get<CategoryTagsViewModel>()
        showContent { CategoryFavoritesScreen(viewModel) {} }
        viewModel.searchCategories("Ontbijt")
        until { "Ontbijtgranen" in allWindowsTexts() }
        // Matches a node whose text list has an exact "Ontbijt" entry, so "Ontbijtgranen" is not
        // picked, and invokes its click action directly. first throws if nothing matches, and the
        // !! fails if the node's action is null.
        allWindowsSemanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Ontbijt" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()

        // On the server, only brand-1 and the new tag-1 are among brandSubscriptions; category-1
        // is not expected there.
        until { serverBrands() == setOf("brand-1", "tag-1") }
        until { dao.observeFavoriteCategoriesBrands().first().all { it.syncState == SyncState.IN_SYNC } }
        // Locally all three ids remain, the category included.
        assertEquals(setOf("brand-1", "category-1", "tag-1"), runBlocking { dao.observeFavoriteCategoriesBrands().first() }.map { it.brandCategoryId }.toSet())
    }
}
