package nl.alroren.api.type

import graphql.CompiledType

/**
 * Holds only the schema type descriptor. No fields are declared here.
 */
class FolderInfo {
  companion object {
    val type: CompiledType = CompiledType("FolderInfo", emptyList(), emptyList(), emptyList())
  }
}
