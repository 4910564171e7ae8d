/*
 * Links the GraphQL scalar Float to kotlin.Double, a 64-bit floating type.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLFloat {
  companion object {
    val type: CustomScalarType = CustomScalarType("Float", "kotlin.Double")
  }
}
