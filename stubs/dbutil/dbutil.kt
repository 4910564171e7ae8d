// Stands for Room's DBUtil/StringUtil helpers (androidx.room.util) as the DAO code names them in the
// package dbutil: appendPlaceholders(count, builder) writes count "?" separated by commas;
// performSuspending runs a block on a pooled SQLite connection of the database.
package dbutil

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

fun appendPlaceholders(count: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, count)

suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
    androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)
