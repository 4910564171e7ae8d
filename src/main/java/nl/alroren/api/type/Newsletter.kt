/*
 * Provides Newsletter.type, a CompiledType named Newsletter whose three list arguments are all
 * empty.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class Newsletter {

    companion object {

        /**
         * Type for Newsletter
         */
        val type: CompiledType = CompiledType("Newsletter", emptyList(), emptyList(), emptyList())
    }
}
