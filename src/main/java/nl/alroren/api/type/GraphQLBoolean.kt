/*
 * Links the GraphQL scalar Boolean to the Kotlin type kotlin.Boolean.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLBoolean {
  companion object {
    val type: CustomScalarType = CustomScalarType("Boolean", "kotlin.Boolean")
  }
}
