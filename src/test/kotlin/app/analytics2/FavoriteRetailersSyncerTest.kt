/*
 * Signs in, then drives FavoritesSync to add and then delete favourite retailers, checking both
 * the api's favourites query and the local Room rows. Koin, the database and the api come from
 * startApp when the instance is built. Each step is polled for with until rather than checked
 * once, and a later step only starts after the earlier state is reached on the server and in the
 * rows.
 */
package app.analytics2

import app.folder5.RetailerId
import app.folder5.SyncState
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

/** FavoritesSync sends the local favourite retailers to the api through FavoriteRetailersSyncer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FavoriteRetailersSyncerTest : testing.StandInServerTest() {
    private val koin = startApp()
    private val database = koin.get<AlrorenDatabase>()
    private val api: AlrorenApi = koin.get()

    /**
     * The unchecked cast throws when the query does not succeed, so the exception ends the until
     * loop and fails the test instead of being retried.
     */
    private suspend fun serverFavorites() =
        (api.query(GetFavoritesQuery()) as ApiResult.Success).data.profile.favoriteRetailers.map { it.id }

    /**
     * Re-checks every 50 ms. If check is still false after 10 s, withTimeout throws and the test
     * fails.
     */
    private suspend fun until(check: suspend () -> Boolean) = withTimeout(10_000) { while (!check()) delay(50) }

    @Test
    fun anAddedAndThenDeletedFavouriteReachesTheApiAndTheRowsEndInSync() = runBlocking {
        signIn("user-1")
        val dao = database.getFavoriteDao()
        val sync = koin.get<FavoritesSync>()
        // The server's favourite comes in first, in sync.
        until { dao.observeFavorites().first().map { it.id } == listOf("2") }

        sync.addFavoriteRetailer(RetailerId("3"))
        // Compared as sets, so the order in which the api lists favourites does not matter.
        until { serverFavorites().toSet() == setOf("2", "3") }
        // Also waits for the local rows, so the delete below starts from rows that are all
        // IN_SYNC.
        until { dao.observeFavorites().first().all { it.syncState == SyncState.IN_SYNC } }

        sync.deleteFavoriteRetailer(RetailerId("2"))
        // A list comparison is enough here because only one favourite is expected to remain.
        until { serverFavorites() == listOf("3") }
        until { dao.observeFavorites().first().map { it.id } == listOf("3") }
        // single() also fails if more than one row is left.
        assertEquals(SyncState.IN_SYNC, dao.observeFavorites().first().single().syncState)
    }
}
