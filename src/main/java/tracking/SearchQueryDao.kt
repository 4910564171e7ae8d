package tracking

import androidx.room.RoomDatabase
import app.database.EntityInsertAdapter
import app.motion.LambdaDispatcher
import app.nativead.MultiActionLambda
import app.util2.RoomCoroutines
import search.SearchQuery

/**
 * Room DAO of `search_queries`, the recent searches. The reads sit in app.motion.LambdaDispatcher
 * (19 the oldest id, 20 the count) and the delete in MultiActionLambda case 3.
 */
class SearchQueryDao(val db: RoomDatabase) {
    /** Kind 2 writes search_queries with INSERT OR REPLACE and a new id. */
    val insertAdapter = EntityInsertAdapter(this, 2)

    suspend fun getRecentSearchesSize(): Int =
        RoomCoroutines.performSuspending(db, true, false, LambdaDispatcher(20)) as Int

    /** The lowest id, or null when nothing is stored. */
    suspend fun getOldestSearch(): Long? =
        RoomCoroutines.performSuspending(db, true, false, LambdaDispatcher(19)) as Long?

    suspend fun removeSearchQueryById(id: Long) {
        RoomCoroutines.performSuspending(db, false, true, MultiActionLambda(id, 3))
    }

    suspend fun saveSearchQuery(query: SearchQuery) {
        RoomCoroutines.performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, query) }
    }
}
