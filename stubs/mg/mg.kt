// Stands for Apollo Kotlin's com.apollographql.apollo.exception: d_2 = DefaultApolloException.
package mg

typealias d_2 = com.apollographql.apollo.exception.DefaultApolloException
