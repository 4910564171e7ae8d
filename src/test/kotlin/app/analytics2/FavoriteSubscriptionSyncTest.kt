package app.analytics2

import analytics.Analytics2
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.Room
import app.folder5.SyncState
import app.folders2.CategoryTagsViewModel
import app.lists.SearchRepository
import app.logging2.DismissalStore
import app.util2.CategoryFavoritesScreen
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import nl.alroren.androidapp.room.AlrorenDatabase
import nl.alroren.api.AlrorenApi
import nl.alroren.api.ApiResult
import nl.alroren.api.AuthManager
import nl.alroren.api.GetFavoritesQuery
import nl.alroren.api.di.networkModule
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.koinApplication
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import testing.allWindowsSemanticsNodes
import testing.allWindowsTexts
import testing.settle
import testing.showContent

/** A brand followed in the add-product sheet reaches the api through FavoritesSync and FavoriteSubscriptionSync. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteSubscriptionSyncTest : testing.StandInServerTest() {
    private val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AlrorenDatabase::class.java).build()
    private val koin = koinApplication {
        properties(mapOf("apolloUrl" to server.url, "ssoUrl" to oauth.baseUrl))
        modules(networkModule, testing.standInApiModule(scope, mutableListOf()))
    }
    private val api: AlrorenApi = koin.koin.get()

    override fun close() {
        koin.close()
        database.close()
    }

    private suspend fun serverBrands() =
        (api.query(GetFavoritesQuery()) as ApiResult.Success).data.profile.brandSubscriptions.map { it.brand.id }.toSet()

    private fun until(check: suspend () -> Boolean) = runBlocking {
        withTimeout(10_000) { while (!check()) { settle(); delay(20) } }
    }

    @Test
    fun aBrandFollowedInTheProductSheetReachesTheApi() {
        val auth: AuthManager = koin.koin.get()
        runBlocking {
            val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
            auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
            withTimeout(10_000) { auth.isLoggedIn.first { it } }
        }
        val dao = database.getCategoryBrandDao()
        val sync = FavoritesSync(database.getFavoriteDao(), dao, api, scope, DismissalStore(koin.koin.get()), object : Analytics2 {})
        // The server's followed brand and category come in first, in sync.
        until { dao.observeFavoriteCategoriesBrands().first().map { it.brandCategoryId }.toSet() == setOf("brand-1", "category-1") }

        val viewModel = CategoryTagsViewModel(SearchRepository(api), sync, testing.NoEvents)
        showContent { CategoryFavoritesScreen(viewModel) {} }
        viewModel.searchCategories("Ontbijt")
        until { "Ontbijtgranen" in allWindowsTexts() }
        allWindowsSemanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Ontbijt" } == true }
            .config[SemanticsActions.OnClick].action!!.invoke()

        until { serverBrands() == setOf("brand-1", "tag-1") }
        until { dao.observeFavoriteCategoriesBrands().first().all { it.syncState == SyncState.IN_SYNC } }
        assertEquals(setOf("brand-1", "category-1", "tag-1"), runBlocking { dao.observeFavoriteCategoriesBrands().first() }.map { it.brandCategoryId }.toSet())
    }
}
