// Stands for androidx.sqlite's SQLite.execSQL(connection, sql), which the schema code calls as
// app.ui2.SqlStatements.executeSql.
package app.ui2

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

object SqlStatements {
    fun executeSql(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}
