// Stands for library members the app.util2 code calls. Room runtime helpers (androidx.room.util.DBUtil) that the database code names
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

// Members that app/util2/CacheEntryIo.kt calls under minified names: okio's
// BufferedSource.readUtf8LineStrict (y), BufferedSink.writeDecimalLong (X) and writeUtf8 (G), and Coil's
// NetworkResponse code/requestMillis/responseMillis/headers (a/b/c/d) and NetworkHeaders.asMap (a).
fun okio.BufferedSource.y(limit: Long): String = readUtf8LineStrict(limit)
fun okio.BufferedSink.X(v: Long): okio.BufferedSink = writeDecimalLong(v)
fun okio.BufferedSink.G(s: String): okio.BufferedSink = writeUtf8(s)
val coil3.network.NetworkResponse.a: Int get() = code
val coil3.network.NetworkResponse.b: Long get() = requestMillis
val coil3.network.NetworkResponse.c: Long get() = responseMillis
val coil3.network.NetworkResponse.d: coil3.network.NetworkHeaders get() = headers
val coil3.network.NetworkHeaders.a: Map<String, List<String>> get() = asMap()
