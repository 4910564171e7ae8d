package app.ui2

import android.database.SQLException
import androidx.sqlite.SQLiteConnection

// Prepares the statement, steps it once and closes it.
fun SQLiteConnection.executeSql(sql: String) {
    L0(sql).use { it.H0() }
}

/**
 * The message part is dropped when null, e.g. code 5 with "busy" gives "Error code: 5, message:
 * busy".
 */
fun throwSqlError(code: Int, message: String?) {
    val m = buildString {
        append("Error code: $code")
        message?.apply { append(", message: $this") }
    }
    throw SQLException(m)
}
