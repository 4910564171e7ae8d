// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "graphqlapi".
package graphqlapi

/**
 * The generated selections name only `CompiledArgument.Companion`, as the receiver of the
 * decompiler's intrinsic left around the argument list (see app.counter.FloatHashing).
 */
object CompiledArgument {
    val Companion = this
}

/** An inline fragment compiles to a CompiledFragment. */
fun InlineFragment(
    typeCondition: String,
    possibleTypes: List<String>,
    condition: List<com.apollographql.apollo.api.CompiledCondition> = emptyList(),
    selections: List<com.apollographql.apollo.api.CompiledSelection> = emptyList(),
): com.apollographql.apollo.api.CompiledFragment = eg.m(typeCondition, possibleTypes, condition, selections)

fun com.apollographql.apollo.api.CompiledType.list(): com.apollographql.apollo.api.CompiledListType = eg.n_2.a(this)
@JvmName("listOf")
fun list(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledListType = eg.n_2.a(type)

fun com.apollographql.apollo.api.CompiledType.notNull(): com.apollographql.apollo.api.CompiledNotNullType = eg.n_2.b(this)
@JvmName("notNullOf")
fun notNull(type: com.apollographql.apollo.api.CompiledType): com.apollographql.apollo.api.CompiledNotNullType = eg.n_2.b(type)
