/*
 * Pushes a collected list of favorite retailers to the api and, on success, brings the local table
 * in line with it. Each emitted list goes through emit into syncRetailers, which sends the ids of
 * every retailer not marked DELETED as one mutation. Only after a successful result does it mark
 * the DELETED ones through the dao and reset status to 0 for the sent ids. A failed result leaves
 * the local rows as they were.
 */
package app.analytics2

import app.folder5.SyncState
import dbutil.appendPlaceholders
import dbutil.performSuspending
import favorites.FavoriteRetailer
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger
import nl.alroren.api.ApiResult
import nl.alroren.api.UpdateFavoriteRetailersMutation

class FavoriteRetailersSyncer(val repository: FavoritesSync): FlowCollector<MutableList<FavoriteRetailer>> {

    suspend fun syncRetailers(list: MutableList<FavoriteRetailer>) {
        // Rows pending deletion are left out, so the api receives the whole remaining set: a
        // synced a with a DELETED b sends only [a].
        val synced = list.filter { it.syncState != SyncState.DELETED }.map { it.id }
        Logger.d("Favorite retailers changed, mutating on api: $synced")
        val mutationResult = repository.api.mutation(UpdateFavoriteRetailersMutation(synced))
        if (mutationResult is ApiResult.Success) {
            repository.retailersDao.markDeleted(list.filter { it.syncState == SyncState.DELETED }.map { it.id })
            // Reset the status of the retailers that were sent to the api
            val dao = repository.retailersDao
            val builder = StringBuilder()
            builder.append("UPDATE favorite_retailers SET status = 0 WHERE retailerId IN (")
            // The placeholder count comes from synced.size, which matches the one bind per id in
            // the loop below.
            appendPlaceholders(synced.size, builder)
            val sql = builder.append(")").toString()
            performSuspending(dao.db, false, true) { connection ->
                val statement = connection.prepare(sql)
                try {
                    // Bind indexes on the prepared statement start at 1.
                    var index = 1
                    for (id in synced) {
                        statement.bindText(index, id)
                        index++
                    }
                    statement.step()
                } finally {
                    // Closing in finally releases the statement even when a bind or step throws.
                    statement.close()
                }
            }
        }
    }

    override suspend fun emit(value: MutableList<FavoriteRetailer>) {
        syncRetailers(value)
    }
}
