/*
 * Exposes one shared CompiledType named "UpdateProfilePayload", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UpdateProfilePayload {
    companion object {
        val type = CompiledType("UpdateProfilePayload", emptyList(), emptyList(), emptyList())
    }
}
