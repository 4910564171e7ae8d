// Stands for the Kotlin null-check intrinsic around the read of the schema root type that the
// decompiler left in the generated operations (checkNotNullExpressionValue(Query.type, "type")).
package helpers

import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.Query

object FieldTypes {
    fun rootType(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}
