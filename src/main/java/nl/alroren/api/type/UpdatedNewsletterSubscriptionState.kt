/*
 * Exposes one shared CompiledType named "UpdatedNewsletterSubscriptionState", created once from
 * three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UpdatedNewsletterSubscriptionState {
    companion object {
        val type = CompiledType("UpdatedNewsletterSubscriptionState", emptyList(), emptyList(), emptyList())
    }
}
