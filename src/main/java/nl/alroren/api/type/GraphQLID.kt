package nl.alroren.api.type

import graphql.CompiledScalarType

class GraphQLID {
  companion object {
    /**
     * IDs are kept as kotlin.String even when they look numeric.
     */
    val type: CompiledScalarType = CompiledScalarType("ID", "kotlin.String")
  }
}
