// Also the hash step of generated hashCode methods for Float fields (FloatHashing.combine).
// Stands for the Kotlin null-check intrinsics around property reads that the decompiler left in the
// generated selections (Intrinsics.checkNotNullExpressionValue(X.type, "type") and the like): each
// call hands back the value that was read.
package app.counter

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledType
import nl.alroren.api.type.GraphQLID
import nl.alroren.api.type.GraphQLString

object FloatHashing {
    /** The same step for an Int field, whose hash is the value itself. */
    @JvmStatic
    fun combine(value: Int, hash: Int, multiplier: Int): Int = (hash + value) * multiplier

    @JvmStatic
    fun combine(hash: Int, value: Float, factor: Int): Int = (hash + value.hashCode()) * factor

    /** Adds the hash of [value] to [hash] and multiplies by [multiplier]: (hash + h(value)) * m. */
    @JvmStatic
    fun combine(value: Float, hash: Int, multiplier: Int): Int = (hash + value.hashCode()) * multiplier

    /** The step for a Long field (a packed offset or size): (hash + h(value)) * multiplier. */
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: Long): Int = (hash + value.hashCode()) * multiplier

    fun scalarType(companion: GraphQLID.Companion, field: String, name: String, member: String): CompiledType = companion.type
    fun scalarType(companion: GraphQLString.Companion, field: String, name: String, member: String): CompiledType = companion.type
    fun possibleTypes(typeCondition: String, possibleType: String, name: String, member: String): List<String> = listOf(possibleType)
    fun arguments(companion: Any, argument: String, name: String, member: String): List<CompiledArgument> = listOf(eg.compiledArgument(argument))
    fun variableArguments(companion: Any, argument: String, name: String, member: String): List<CompiledArgument> = listOf(eg.compiledArgument(argument))
}

object c_2 {
    fun g(companion: GraphQLID.Companion, field: String, name: String, member: String): CompiledType = companion.type
    fun h(companion: GraphQLString.Companion, field: String, name: String, member: String): CompiledType = companion.type
    fun q(companion: Any, argument: String, name: String, member: String): List<CompiledArgument> = listOf(eg.compiledArgument(argument))
}
