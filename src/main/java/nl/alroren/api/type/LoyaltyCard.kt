/*
 * Declares a CompiledType named LoyaltyCard with three empty lists, reachable as LoyaltyCard.type.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class LoyaltyCard {

    companion object {

        /**
         * Type for LoyaltyCard
         */
        val type: CompiledType = CompiledType("LoyaltyCard", emptyList(), emptyList(), emptyList())
    }
}
