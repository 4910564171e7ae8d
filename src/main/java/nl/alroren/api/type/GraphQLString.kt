package nl.alroren.api.type

import graphql.CompiledScalarType

class GraphQLString {
  companion object {
    /**
     * Maps the GraphQL String scalar onto kotlin.String.
     */
    val type: CompiledScalarType = CompiledScalarType("String", "kotlin.String")
  }
}
