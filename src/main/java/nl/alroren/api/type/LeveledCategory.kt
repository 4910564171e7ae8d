/*
 * Exposes a CompiledType named LeveledCategory, built with three empty lists, through the
 * companion's type property.
 */
package nl.alroren.api.type

import graphql.CompiledType
import com.apollographql.apollo.api.CompiledType

class LeveledCategory {

    companion object {

        /**
         * Type for LeveledCategory
         */
        val type: CompiledType = CompiledType("LeveledCategory", emptyList(), emptyList(), emptyList())
    }
}
