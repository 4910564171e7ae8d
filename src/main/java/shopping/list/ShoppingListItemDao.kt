package shopping.list

import androidx.navigation.compose.a_2
import app.action.LambdaDispatch
import app.database.EntityInsertAdapter
import app.folder5.SyncState
import androidx.room.RoomDatabase
import app.layout3.LambdaDispatcher
import app.nativead.MultiActionLambda
import app.util2.FlowQueries
import app.util2.RoomCoroutines
import app.util2.ShopIcons
import app.util3.ArgumentHelpers
import kotlinx.coroutines.flow.Flow as FlowOperator

class ShoppingListItemDao(val db: RoomDatabase) {
    val insertAdapter: EntityInsertAdapter = EntityInsertAdapter(this, 4)

    suspend fun insertItem(item: ShoppingListItemData): Any? {
        val block = LambdaDispatcher(5, this, item)
        return RoomCoroutines.performSuspending(db, false, true, block)
    }

    suspend fun deleteItems(ids: Set<Long>) {
        // One placeholder is appended per id, so the SQL text changes with the set size. An empty
        // set yields "in ()", which SQLite accepts and which matches no row.
        val builder = ArgumentHelpers.builderOf("delete from shopping_list_items where id in (")
        ShopIcons.appendPlaceholders(ids.size, builder)
        val sql = builder.append(")").toString()
        val block = LambdaDispatcher(4, sql, ids)
        RoomCoroutines.performSuspending(db, false, true, block)
    }

    suspend fun deleteItem(id: Long) {
        // MultiActionLambda case 6 removes every item of the list with this id outright, unlike the
        // status 2 updates, which only mark rows; the sync passes list ids.
        val block = MultiActionLambda(id, 6)
        RoomCoroutines.performSuspending(db, false, true, block)
    }

    fun observeItems(id: Long): FlowOperator<List<ShoppingListItemData>> {
        val tables = arrayOf("shopping_list_items")
        val block = MultiActionLambda(id, this, 7)
        return FlowQueries.createFlow(db, tables, block)
    }

    suspend fun setChecked(ids: Set<Long>, it: Boolean) {
        // The first ? holds the checked value, and the id placeholders follow it.
        val builder = ArgumentHelpers.builderOf("UPDATE shopping_list_items SET checked = ? WHERE id in (")
        ShopIcons.appendPlaceholders(ids.size, builder)
        val sql = builder.append(")").toString()
        val block = a_2(sql, it, ids, 3)
        RoomCoroutines.performSuspending(db, false, true, block)
    }

    suspend fun setStatus(ids: Set<Long>, status: SyncState) {
        // The first ? holds the status, and the id placeholders follow it.
        val builder = ArgumentHelpers.builderOf("UPDATE shopping_list_items SET status = ? WHERE id in (")
        ShopIcons.appendPlaceholders(ids.size, builder)
        val sql = builder.append(")").toString()
        val block = LambdaDispatch(26, sql, this, status, ids)
        RoomCoroutines.performSuspending(db, false, true, block)
    }

    /** Whether an item of the offer [offerId] with product [externalId] is on any list; removed items (status 2) do not count. */
    suspend fun isOfferInList(offerId: String, externalId: String): Boolean =
        RoomCoroutines.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND externalId = ? AND status != 2)").use { statement ->
                statement.bindText(1, offerId)
                statement.bindText(2, externalId)
                statement.step() && statement.getLong(0).toInt() != 0
            }
        }

    /** Whether an item of the offer [offerId] is on any list; removed items (status 2) do not count. */
    suspend fun isOfferInAnyList(offerId: String): Boolean =
        RoomCoroutines.performSuspending(db, true, false) { connection ->
            connection.prepare("SELECT EXISTS(SELECT * FROM shopping_list_items WHERE offerId = ? AND status != 2)").use { statement ->
                statement.bindText(1, offerId)
                statement.step() && statement.getLong(0).toInt() != 0
            }
        }

    /** Marks every item of the list [listId] removed (status 2), as [setStatus] does: the next sync leaves them out and deletes them. */
    suspend fun clearItems(listId: Long) {
        RoomCoroutines.performSuspending(db, false, true) { connection ->
            connection.prepare("UPDATE shopping_list_items SET status = ? WHERE listId = ?").use { statement ->
                statement.bindLong(1, SyncState.DELETED.code.toLong())
                statement.bindLong(2, listId)
                statement.step()
            }
        }
    }

    companion object
}
