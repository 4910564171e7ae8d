package app.analytics2

import analytics.Analytics2
import androidx.room.Room
import app.folder5.RetailerId
import app.folder5.SyncState
import app.logging2.DismissalStore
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

/** FavoritesSync sends the local favourite retailers to the api through FavoriteRetailersSyncer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteRetailersSyncerTest : testing.StandInServerTest() {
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

    private suspend fun serverFavorites() =
        (api.query(GetFavoritesQuery()) as ApiResult.Success).data.profile.favoriteRetailers.map { it.id }

    private suspend fun until(check: suspend () -> Boolean) = withTimeout(10_000) { while (!check()) delay(50) }

    @Test
    fun anAddedAndThenDeletedFavouriteReachesTheApiAndTheRowsEndInSync() = runBlocking {
        val auth: AuthManager = koin.koin.get()
        val callback = android.net.Uri.parse(oauth.signIn(auth.getLoginUri(), "user-1"))
        auth.authCodeGrantCallback(callback.getQueryParameter("code")!!, callback.getQueryParameter("state")!!)
        withTimeout(10_000) { auth.isLoggedIn.first { it } }
        val dao = database.getFavoriteDao()
        val sync = FavoritesSync(dao, database.getCategoryBrandDao(), api, scope, DismissalStore(koin.koin.get()), object : Analytics2 {})
        // The server's favourite comes in first, in sync.
        until { dao.observeFavorites().first().map { it.id } == listOf("retailer-2") }

        sync.addFavoriteRetailer(RetailerId("retailer-3"))
        until { serverFavorites().toSet() == setOf("retailer-2", "retailer-3") }
        until { dao.observeFavorites().first().all { it.syncState == SyncState.IN_SYNC } }

        sync.deleteFavoriteRetailer(RetailerId("retailer-2"))
        until { serverFavorites() == listOf("retailer-3") }
        until { dao.observeFavorites().first().map { it.id } == listOf("retailer-3") }
        assertEquals(SyncState.IN_SYNC, dao.observeFavorites().first().single().syncState)
    }
}
