// Stands for Apollo Kotlin 4 com.apollographql.apollo.api under the renamed package "graphqlruntime": Adapters
// and OperationData are the eg stand-ins.
package graphqlruntime

typealias Adapters = eg.Adapters

typealias OperationData = eg.g0_2

