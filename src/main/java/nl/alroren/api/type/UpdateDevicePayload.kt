/*
 * Exposes one shared CompiledType named "UpdateDevicePayload", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UpdateDevicePayload {
    companion object {
        val type = CompiledType("UpdateDevicePayload", emptyList(), emptyList(), emptyList())
    }
}
