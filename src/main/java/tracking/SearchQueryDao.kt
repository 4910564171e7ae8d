package tracking

import androidx.room.RoomDatabase
import app.database.EntityInsertAdapter
import app.nativead.MultiActionLambda
import app.util2.RoomCoroutines
import search.SearchQuery

/**
 * Room DAO of `search_queries`, the recent searches. The delete sits in MultiActionLambda case 3;
 * the two reads are cases 19 and 20 of the merged app.motion.LambdaDispatcher, which cannot build
 * yet, so they run here.
 */
class SearchQueryDao(val db: RoomDatabase) {
    /** Kind 2 writes search_queries with INSERT OR REPLACE and a new id. */
    val insertAdapter = EntityInsertAdapter(this, 2)

    /** The number of stored searches; 0 only if the count yields no row. */
    suspend fun getRecentSearchesSize(): Int =
        RoomCoroutines.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT COUNT(*) FROM search_queries").use { if (it.step()) it.getLong(0).toInt() else 0 }
        }

    /** The lowest id, or null when nothing is stored. */
    suspend fun getOldestSearch(): Long? =
        RoomCoroutines.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT id FROM search_queries ORDER BY id ASC LIMIT 1").use {
                if (it.step() && !it.isNull(0)) it.getLong(0) else null
            }
        }

    suspend fun removeSearchQueryById(id: Long) {
        RoomCoroutines.performSuspending(db, false, true, MultiActionLambda(id, 3))
    }

    suspend fun saveSearchQuery(query: SearchQuery) {
        RoomCoroutines.performSuspending(db, false, true) { connection -> insertAdapter.insert(connection, query) }
    }
}
