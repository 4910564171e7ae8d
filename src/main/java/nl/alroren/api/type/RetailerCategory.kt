/*
 * Holds the SheetContentAction for "RetailerCategory" and LocalListeners for arguments of its
 * folders and offers fields.
 */
package nl.alroren.api.type

import eg.LocalListener
import eg.SheetContentAction
import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class RetailerCategory {
    companion object {
        val type = SheetContentAction("RetailerCategory", emptyList(), emptyList(), emptyList())

        /**
         * The field, folders, shows only in the property name.
         */
        val __folders_orderByRelevance = LocalListener(name = "orderByRelevance")

        val __offers_postalCode = LocalListener(name = "postalCode")
    }
}
