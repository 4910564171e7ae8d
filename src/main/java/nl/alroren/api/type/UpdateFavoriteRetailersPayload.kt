/*
 * Exposes one shared CompiledType named "UpdateFavoriteRetailersPayload", created once from three
 * empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UpdateFavoriteRetailersPayload {
    companion object {
        val type = CompiledType("UpdateFavoriteRetailersPayload", emptyList(), emptyList(), emptyList())
    }
}
