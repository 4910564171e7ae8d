// Stands for Room's androidx.room.coroutines.createFlow, which the DAOs call as helpers.RoomFlow.createFlow;
// SpanUtil packs a grid span. FieldTypes.rootType stands for the Kotlin null-check intrinsic around the read
// of the schema root type that the decompiler left in the generated operations
// (checkNotNullExpressionValue(Query.type, "type")).
package helpers

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import com.apollographql.apollo.api.CompiledType
import kotlinx.coroutines.flow.Flow
import nl.alroren.api.type.Query

object RoomFlow {
    @Suppress("UNCHECKED_CAST")
    fun <R> createFlow(db: RoomDatabase, tables: Array<String>, block: (SQLiteConnection) -> Any?): Flow<R> =
        androidx.room.coroutines.createFlow(db, false, tables, block) as Flow<R>
}

// SpanUtil.spanOf packs a grid line span as GridItemSpan does.
object SpanUtil {
    fun spanOf(lineSpan: Int): Long = lineSpan.toLong()
}

object FieldTypes {
    fun rootType(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}
