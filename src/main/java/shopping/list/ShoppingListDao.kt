/*
 * Wraps a RoomDatabase for the shopping_lists table. Each write runs through
 * RoomCoroutines.performSuspending with the same flags, and reads come back as a Flow built over
 * that table.
 */
package shopping.list

import app.database.EntityInsertAdapter
import androidx.room.RoomDatabase
import app.layout3.QueryBlock
import app.location.EntityWriter
import app.util2.FlowQueries
import app.util2.RoomCoroutines
import kotlinx.coroutines.flow.Flow as FlowOperator

class ShoppingListDao(val db: RoomDatabase) {
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(this, 3)
    val deleteAdapter: EntityWriter = EntityWriter(this, 1)

    /**
     * Uses ShoppingListTransaction kind 1, which inserts through insertAdapter and returns the
     * result of insertAndGetId.
     */
    suspend fun addList(list: ShoppingListData): Any? {
        val transaction = ShoppingListTransaction(this, list, 1)
        return RoomCoroutines.performSuspending(db, false, true, transaction)
    }

    fun observeLists(): FlowOperator<List<ShoppingListData>> {
        val tables = arrayOf("shopping_lists")
        val block = QueryBlock(this, 6)
        return FlowQueries.createFlow(db, tables, block)
    }

    suspend fun removeList(list: ShoppingListData) {
        // Kind 0 of ShoppingListTransaction sends the list to deleteAdapter.delete.
        val transaction = ShoppingListTransaction(this, list, 0)
        RoomCoroutines.performSuspending(db, false, true, transaction)
    }

    /** Writes the row's fields over the list with the same id (UPDATE OR IGNORE, through deleteAdapter). */
    suspend fun update(list: ShoppingListData) {
        RoomCoroutines.performSuspending(db, false, true) { deleteAdapter.write(it, list) }
    }

    companion object
}
