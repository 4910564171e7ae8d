// Also the string step of generated toString methods (ArgumentHelpers.appendIntToString), and Room's
// StringUtil steps of the DAO SQL (builderOf = newStringBuilder + append, appendPlaceholders).
// Stands for the Kotlin null-check intrinsic around the read of the schema root type that the
// decompiler left in the generated operations (checkNotNullExpressionValue(Query.type, "type")).
package app.util3

import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.Query

object ArgumentHelpers {
    /** The prefix followed by the number, e.g. (1009, "code: ") gives "code: 1009". */
    @JvmStatic
    fun appendIntToString(value: Int, prefix: String): String = prefix + value

    @JvmStatic
    fun builderOf(text: String): StringBuilder = StringBuilder(text)

    @JvmStatic
    fun appendPlaceholders(n: Int, builder: StringBuilder) = androidx.room.util.appendPlaceholders(builder, n)

    fun getQueryType(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
    fun compiledType(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}

/** startPath(fill type, x, y): a vector PathBuilder whose path starts with moveTo(x, y). */
fun ArgumentHelpers.startPath(fillType: androidx.compose.ui.graphics.PathFillType.Companion, x: Float, y: Float): androidx.compose.ui.graphics.vector.PathBuilder =
    androidx.compose.ui.graphics.vector.PathBuilder().moveTo(x, y)
