package nl.alroren.api.type

import graphql.CompiledScalarType

class GraphQLBoolean {
  companion object {
    /**
     * Maps the GraphQL Boolean scalar onto kotlin.Boolean.
     */
    val type: CompiledScalarType = CompiledScalarType("Boolean", "kotlin.Boolean")
  }
}
