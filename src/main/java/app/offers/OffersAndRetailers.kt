/*
 * Holds an offer list with retailer names, both empty by default.
 */
package app.offers

import app.paging.ItemList

data class OffersAndRetailers(
    val offers: ItemList = ItemList(6, emptyList()),
    val retailers: List<String> = emptyList()
)
