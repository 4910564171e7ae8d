/*
 * Exposes one shared CompiledType named "Tag", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class Tag {
    companion object {
        val type = CompiledType("Tag", emptyList(), emptyList(), emptyList())
    }
}
