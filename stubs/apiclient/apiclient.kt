// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "apiclient".
package apiclient

typealias Adapters = eg.Adapters

typealias CustomScalarAdapters = com.apollographql.apollo.api.CustomScalarAdapters

typealias GraphQlQuery<D> = com.apollographql.apollo.api.Query<D>

typealias JsonAdapter<T> = com.apollographql.apollo.api.Adapter<T>

typealias OperationData = eg.g0_2

typealias Optional<V> = com.apollographql.apollo.api.Optional<V>

typealias OptionalAbsent = com.apollographql.apollo.api.Optional.Absent
