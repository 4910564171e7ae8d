// Stands for the Kotlin null-check intrinsic around the read of the schema root type that the
// decompiler left in a generated operation (checkNotNullExpressionValue(Query.type, "type")).
package lk

import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.Query

object c_2 {
    fun f(companion: Query.Companion, field: String, name: String, member: String): CompiledType = companion.type
}
