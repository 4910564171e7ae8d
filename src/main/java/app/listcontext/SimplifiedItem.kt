/*
 * Pairs an item key with a nullable text and offer item.
 */
package app.listcontext

import nl.alroren.api.GetShoppingListsQuery

data class SimplifiedItem(
    val key: ItemKey,
    val textItem: GetShoppingListsQuery.TextItem?,
    val offerItem: GetShoppingListsQuery.OfferListItem?
)
