// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "apiclient".
package apiclient

typealias Adapters = eg.Adapters

typealias CompiledField = com.apollographql.apollo.api.CompiledField
fun CompiledField(
    name: String,
    type: com.apollographql.apollo.api.CompiledType,
    condition: List<com.apollographql.apollo.api.CompiledCondition> = emptyList(),
    arguments: List<com.apollographql.apollo.api.CompiledArgument> = emptyList(),
    selections: List<com.apollographql.apollo.api.CompiledSelection> = emptyList(),
    alias: String? = null,
    directives: List<Any> = emptyList(),
): com.apollographql.apollo.api.CompiledField = eg.CompiledField(name, type, condition, arguments, selections, alias)

typealias CustomScalarAdapters = com.apollographql.apollo.api.CustomScalarAdapters

typealias GraphQlQuery<D> = com.apollographql.apollo.api.Query<D>

typealias JsonAdapter<T> = com.apollographql.apollo.api.Adapter<T>

typealias OperationData = eg.g0_2

typealias Optional<V> = com.apollographql.apollo.api.Optional<V>

typealias OptionalAbsent = com.apollographql.apollo.api.Optional.Absent
