package nl.alroren.api.type

import graphql.CompiledScalarType

class GraphQLInt {
  companion object {
    /**
     * GraphQL Int maps to kotlin.Int, a 32-bit signed value.
     */
    val type: CompiledScalarType = CompiledScalarType("Int", "kotlin.Int")
  }
}
