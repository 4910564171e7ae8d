/*
 * Performs one write of a ShoppingListData on the given connection. Kind 0 deletes it through
 * deleteAdapter and returns Unit; any other kind returns the result of
 * insertAdapter.insertAndGetId.
 */
package shopping.list

import androidx.sqlite.SQLiteConnection

class ShoppingListTransaction(val dao: ShoppingListDao, val item: ShoppingListData, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(p1: SQLiteConnection): Any? {
        when (kind) {
            0 -> dao.deleteAdapter.delete(p1, item)
            else -> return dao.insertAdapter.insertAndGetId(p1, item)
        }
        return Unit
    }
}
