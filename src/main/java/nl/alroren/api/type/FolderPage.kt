/*
 * Holds a CompiledType named FolderPage, built with three empty lists.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class FolderPage {
  companion object {
    val type: CompiledType = CompiledType("FolderPage", emptyList(), emptyList(), emptyList())
  }
}
