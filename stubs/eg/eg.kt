// Stands for Apollo Kotlin's com.apollographql.apollo.api (adapters), named eg in the code.
package eg

typealias Adapter<T> = com.apollographql.apollo.api.Adapter<T>
typealias CustomScalarAdapters = com.apollographql.apollo.api.CustomScalarAdapters
