/*
 * Links the GraphQL scalar ID to kotlin.String, so ids are handled as strings.
 */
package nl.alroren.api.type

import com.apollographql.apollo.api.CustomScalarType

class GraphQLID {
  companion object {
    val type: CustomScalarType = CustomScalarType("ID", "kotlin.String")
  }
}
