package app.action

import androidx.sqlite.SQLiteConnection
import app.database.migrations.TypeConverters
import app.folder5.SyncState

/**
 * The status update of ShoppingListItemDao.setStatus: the status code goes to the first
 * placeholder of [sql] and the ids to the ones after it. The kind and the DAO are the caller's tag
 * and are not read.
 */
class LambdaDispatch(val kind: Int, val sql: String, val dao: Any?, val status: SyncState, val ids: Set<Long>) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare(sql)
        try {
            statement.bindLong(1, TypeConverters.statusToInt(status)!!.toLong())
            var index = 2
            for (id in ids) {
                statement.bindLong(index, id)
                index++
            }
            statement.step()
        } finally {
            statement.close()
        }
    }
}
