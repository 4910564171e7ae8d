package nl.alroren.api.type

import graphql.CompiledScalarType

class GraphQLFloat {
  companion object {
    /**
     * GraphQL Float maps to kotlin.Double, not kotlin.Float.
     */
    val type: CompiledScalarType = CompiledScalarType("Float", "kotlin.Double")
  }
}
