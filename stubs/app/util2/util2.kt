// Stands for Room runtime helpers (androidx.room.util.DBUtil) that the database code names
// app.util2.RoomCoroutines: performSuspending runs a block on a pooled connection, createViews is
// dropFtsSyncTriggers, run before migrations.
package app.util2

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection

object RoomCoroutines {
    suspend fun <R> performSuspending(db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean, block: (SQLiteConnection) -> R): R =
        androidx.room.util.performSuspending(db, isReadOnly, inTransaction, block)

    fun createViews(connection: SQLiteConnection) = androidx.room.util.dropFtsSyncTriggers(connection)
}
