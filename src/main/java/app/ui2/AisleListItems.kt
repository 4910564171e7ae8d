package app.ui2

import app.folder5.AisleData

/**
 * Rows of an aisle list: a store header, then one row per taxonomy name of the aisle.
 */
object AisleListItems {
    fun headerItem(storeName: String): Any = storeName

    fun aisleItems(aisle: AisleData): List<Any> = aisle.googleTaxonomyDisplayNames
}
