/*
 * Holds the SheetContentAction for "Retailer" and one LocalListener for the postalCode argument of
 * its stores field.
 */
package nl.alroren.api.type

import eg.LocalListener
import eg.SheetContentAction
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class Retailer {
    companion object {
        val type = SheetContentAction("Retailer", emptyList(), emptyList(), emptyList())

        val __stores_postalCode = LocalListener(name = "postalCode")
    }
}
