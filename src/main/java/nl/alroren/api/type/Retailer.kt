package nl.alroren.api.type

import eg.LocalListener
import eg.SheetContentAction

class Retailer {
    companion object {
        val type = SheetContentAction("Retailer", emptyList(), emptyList(), emptyList())

        /**
         * Shares the raw name "postalCode" with entries in Query.
         */
        val __stores_postalCode = LocalListener(name = "postalCode")
    }
}
