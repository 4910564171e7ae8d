// Stands for Apollo Kotlin's Error.Location (line and column of a GraphQL error) under the package "types".
package types

typealias Location = com.apollographql.apollo.api.Error.Location
