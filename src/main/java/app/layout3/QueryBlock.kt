package app.layout3

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import shopping.list.ShoppingListDao
import shopping.list.ShoppingListData

/**
 * The list query of ShoppingListDao.observeLists: every row of shopping_lists, those marked
 * deleted included, so the sync still sees them. The kind is the caller's tag and is not read.
 */
class QueryBlock(val dao: ShoppingListDao, val kind: Int) : (SQLiteConnection) -> List<ShoppingListData> {
    override fun invoke(connection: SQLiteConnection): List<ShoppingListData> {
        val statement = connection.prepare("SELECT * FROM shopping_lists")
        try {
            val name = getColumnIndexOrThrow(statement, "name")
            val id = getColumnIndexOrThrow(statement, "id")
            val status = getColumnIndexOrThrow(statement, "status")
            val apiId = getColumnIndexOrThrow(statement, "apiId")
            val result = ArrayList<ShoppingListData>()
            while (statement.step()) {
                val state = TypeConverters.intToStatus(statement.getLong(status).toInt())
                    ?: error("Expected NON-NULL 'SyncState', but it was NULL.")
                result.add(ShoppingListData(statement.getText(name), statement.getLong(id), state, if (statement.isNull(apiId)) null else statement.getText(apiId)))
            }
            return result
        } finally {
            statement.close()
        }
    }
}
