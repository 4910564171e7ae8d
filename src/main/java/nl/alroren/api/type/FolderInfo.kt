/*
 * Holds a CompiledType named FolderInfo, built with three empty lists.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class FolderInfo {
  companion object {
    val type: CompiledType = CompiledType("FolderInfo", emptyList(), emptyList(), emptyList())
  }
}
