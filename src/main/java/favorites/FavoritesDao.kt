package favorites

import androidx.room.RoomDatabase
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
 * case 1 reads the table, LambdaDispatcher case 26 writes one row, case 27 deletes by id list and
 * SemanticsLambda kind 8 tests whether a retailer is followed.
 */
class FavoritesDao(val db: RoomDatabase) {
    /** Kind 6 writes favorite_retailers with INSERT OR REPLACE, so a row with the same id is replaced. */
    val insertAdapter = EntityInsertAdapter(this, 6)

    /** Every row, deleted ones (status 2) included, so the sync can send their removal. */
    fun observeFavorites(): Flow<List<FavoriteRetailer>> =
        RoomFlow.createFlow(db, arrayOf("favorite_retailers"), CaseDispatchFunction(this, 1))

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
