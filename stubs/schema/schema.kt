// Stands for Room's schema classes, which the database code names under the package schema:
// AdEvent2(...) builds a TableInfo.Column (primary-key position and origin first), TableInfoReader.read
// is TableInfo.read.
// Stands for the Kotlin null-check intrinsic around the read of the schema root type that the
// decompiler left in the generated operations (checkNotNullExpressionValue(Query.type, "type")).
package schema

import androidx.sqlite.SQLiteConnection
import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.Query
import androidx.room.util.TableInfo

fun AdEvent2(primaryKeyPosition: Int, createdFrom: Int, name: String, type: String, defaultValue: String?, notNull: Boolean) =
    androidx.room.util.TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

object TableInfoReader {
    fun read(connection: SQLiteConnection, tableName: String) = androidx.room.util.TableInfo.read(connection, tableName)
}

object RootTypes {
    fun rootType(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}
