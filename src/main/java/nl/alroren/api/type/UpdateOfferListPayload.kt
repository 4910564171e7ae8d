/*
 * Exposes one shared CompiledType named "UpdateOfferListPayload", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UpdateOfferListPayload {
    companion object {
        val type = CompiledType("UpdateOfferListPayload", emptyList(), emptyList(), emptyList())
    }
}
