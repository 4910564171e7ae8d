/*
 * Holds a single CompiledType named Offer, built with three empty lists and read as Offer.type.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class Offer {

    companion object {

        /**
         * Type for Offer
         */
        val type: CompiledType = CompiledType("Offer", emptyList(), emptyList(), emptyList())
    }
}
