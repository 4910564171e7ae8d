package app.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData

/**
 * The query of one shopping list by its id: the row, deleted ones included, or null when no list
 * has that id. The kind is the caller's tag and is not read.
 */
class ShoppingListQuery(val id: Long, val dao: ShoppingListDao, val kind: Int) : (SQLiteConnection) -> ShoppingListData? {
    override fun invoke(connection: SQLiteConnection): ShoppingListData? {
        val statement = connection.prepare("SELECT * FROM shopping_lists WHERE id = ?")
        try {
            statement.bindLong(1, id)
            if (!statement.step()) return null
            val status = TypeConverters.intToStatus(statement.getLong(getColumnIndexOrThrow(statement, "status")).toInt())
                ?: error("Expected NON-NULL 'SyncState', but it was NULL.")
            val apiId = getColumnIndexOrThrow(statement, "apiId")
            return ShoppingListData(
                statement.getText(getColumnIndexOrThrow(statement, "name")),
                statement.getLong(getColumnIndexOrThrow(statement, "id")),
                status,
                if (statement.isNull(apiId)) null else statement.getText(apiId),
            )
        } finally {
            statement.close()
        }
    }
}
