// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "apollo".
package apollo

typealias EnumType = com.apollographql.apollo.api.EnumType

typealias ObjectType = com.apollographql.apollo.api.ObjectType

typealias Optional<V> = com.apollographql.apollo.api.Optional<V>
