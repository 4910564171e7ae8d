// Stands for Room's androidx.room.coroutines.createFlow, which the DAOs call as helpers.RoomFlow.createFlow; SpanUtil packs a grid span.
package helpers

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow

object RoomFlow {
    @Suppress("UNCHECKED_CAST")
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
        androidx.room.coroutines.createFlow(db, false, tables, block) as Flow<R>
}

// SpanUtil.spanOf packs a grid line span as GridItemSpan does.
object SpanUtil {
    fun spanOf(lineSpan: Int): Long = lineSpan.toLong()
}
