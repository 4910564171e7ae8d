package favorites

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import app.util2.CursorHelper
import app.address.form.SemanticsLambda
import app.database.EntityInsertAdapter
import app.layout3.LambdaDispatcher
import app.util2.RoomCoroutines
import app.util3.ArgumentHelpers
import helpers.RoomFlow
import kotlinx.coroutines.flow.Flow
import strings.StringBuilders

/**
 * Room DAO of `favorite_retailers`. Its query bodies sit in the merged lambdas: CaseDispatchFunction
 * case 1 reads the table (run here until that class can build), LambdaDispatcher case 26 writes one row, case 27 deletes by id list and
 * SemanticsLambda kind 8 tests whether a retailer is followed.
 */
class FavoritesDao(val db: RoomDatabase) {
    /** Kind 6 writes favorite_retailers with INSERT OR REPLACE, so a row with the same id is replaced. */
    val insertAdapter = EntityInsertAdapter(this, 6)

    /** Every row, deleted ones (status 2) included, so the sync can send their removal. */
    fun observeFavorites(): Flow<List<FavoriteRetailer>> =
        RoomFlow.createFlow(db, arrayOf("favorite_retailers"), ::readFavorites)

    /** Case 1 of the merged CaseDispatchFunction, which cannot build yet: every favorite_retailers row. */
    private fun readFavorites(connection: SQLiteConnection): List<FavoriteRetailer> =
        connection.prepare("SELECT * FROM favorite_retailers").use { statement ->
            val retailerId = CursorHelper.getColumnIndexOrThrow(statement, "retailerId")
            val status = CursorHelper.getColumnIndexOrThrow(statement, "status")
            buildList {
                while (statement.step()) {
                    val state = TypeConverters.intToStatus(if (statement.isNull(status)) null else statement.getLong(status).toInt())
                        ?: error("Expected NON-NULL 'nl.alroren.domain.SyncStatus', but it was NULL.")
                    add(FavoriteRetailer(statement.getText(retailerId), state))
                }
            }
        }

    suspend fun upsert(retailer: FavoriteRetailer) {
        RoomCoroutines.performSuspending(db, false, true, LambdaDispatcher(26, this, retailer))
    }

    suspend fun insert(retailer: FavoriteRetailer) = upsert(retailer)

    /** True when the retailer is followed; a row marked deleted does not count. */
    suspend fun exists(retailerId: String): Boolean =
        RoomCoroutines.performSuspending(db, true, false, SemanticsLambda(retailerId, 8)) as Boolean

    suspend fun deleteRetailers(ids: List<String>) {
        val builder = StringBuilders.startWith("DELETE FROM favorite_retailers WHERE retailerId IN (")
        ArgumentHelpers.appendPlaceholders(ids.size, builder)
        val sql = builder.append(")").toString()
        RoomCoroutines.performSuspending(db, false, true, LambdaDispatcher(27, sql, ArrayList(ids)))
    }

    /** Rows already marked deleted whose removal the server has taken are dropped. */
    suspend fun markDeleted(ids: List<String>) = deleteRetailers(ids)
}
