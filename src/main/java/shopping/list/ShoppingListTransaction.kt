package shopping.list

import sqlite.SqliteConnection

class ShoppingListTransaction(val dao: ShoppingListDao, val item: ShoppingListData, val kind: Int) : (SqliteConnection) -> Any? {
    override fun invoke(p1: SqliteConnection): Any? {
        // Kind 0 deletes and yields Unit; any other kind returns the inserted id.
        when (kind) {
            0 -> dao.deleteAdapter.delete(p1, item)
            else -> return dao.insertAdapter.insertAndGetId(p1, item)
        }
        return Unit
    }
}
