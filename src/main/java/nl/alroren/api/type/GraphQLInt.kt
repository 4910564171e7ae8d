/*
 * Links the GraphQL scalar Int to the Kotlin type kotlin.Int.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLInt {
  companion object {
    val type: CustomScalarType = CustomScalarType("Int", "kotlin.Int")
  }
}
