// Stands for Apollo Kotlin's com.apollographql.apollo.exception, named mg in the code.
package mg

typealias d_2 = com.apollographql.apollo.exception.DefaultApolloException
