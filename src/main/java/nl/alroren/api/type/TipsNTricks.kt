/*
 * Exposes one shared CompiledType named "TipsNTricks", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class TipsNTricks {
    companion object {
        val type = CompiledType("TipsNTricks", emptyList(), emptyList(), emptyList())
    }
}
