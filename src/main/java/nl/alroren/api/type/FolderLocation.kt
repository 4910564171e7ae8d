package nl.alroren.api.type

import graphql.CompiledType

/**
 * Holds only the schema type descriptor. No fields are declared here.
 */
class FolderLocation {
  companion object {
    val type: CompiledType = CompiledType("FolderLocation", emptyList(), emptyList(), emptyList())
  }
}
