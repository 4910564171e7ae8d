package app.util2

import androidx.sqlite.SQLiteConnection

/**
 * Counts the shopping lists that are not marked deleted (status 2), the lists a user still sees.
 * The kind is the caller's tag and is not read.
 */
class CountCallable(val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT COUNT(*) FROM shopping_lists WHERE status != 2")
        try {
            return if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
