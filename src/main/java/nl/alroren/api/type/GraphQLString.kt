/*
 * Links the GraphQL scalar String to the Kotlin type kotlin.String.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLString {
  companion object {
    val type: CustomScalarType = CustomScalarType("String", "kotlin.String")
  }
}
