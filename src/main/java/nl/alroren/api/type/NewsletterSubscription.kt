/*
 * Builds one CompiledType named NewsletterSubscription, passing empty lists for its three other
 * arguments, and shares it through the companion.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class NewsletterSubscription {

    companion object {

        /**
         * Type for NewsletterSubscription
         */
        val type: CompiledType = CompiledType("NewsletterSubscription", emptyList(), emptyList(), emptyList())
    }
}
