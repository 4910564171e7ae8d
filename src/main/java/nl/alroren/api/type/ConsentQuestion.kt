/*
 * Exposes the schema object type named ConsentQuestion as a static ObjectType, with its other
 * arguments empty.
 */
package nl.alroren.api.type

import eg.f0_2
import com.apollographql.apollo.api.ObjectType

class ConsentQuestion {
    companion object {
        val type: ObjectType = f0_2(
            "ConsentQuestion",
            emptyList(),
            emptyList(),
            emptyList()
        )
    }
}
