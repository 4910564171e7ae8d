/*
 * Holds a CompiledType named ImageAsset, built with three empty lists.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class ImageAsset {
  companion object {
    val type: CompiledType = CompiledType("ImageAsset", emptyList(), emptyList(), emptyList())
  }
}
