/*
 * Exposes one shared CompiledType named "UserProfile", built from three empty lists.
 */
package nl.alroren.api.type

import eg.CompiledType
import com.apollographql.apollo.api.CompiledType

class UserProfile {
    companion object {
        val type = CompiledType("UserProfile", emptyList(), emptyList(), emptyList())
    }
}
