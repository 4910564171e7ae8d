package app.folder5

import kotlinx.datetime.Instant
import nl.alroren.domain.ShoppingListId
import shopping.list.ShoppingListItemData

/**
 * An item about to be added to a shopping list: free text when [offerId] is null, else an offer
 * with its prices, retailer and validity. It is stored unchecked and as ADDED, for the next sync.
 */
data class NewShoppingItem(
    val name: String,
    val amount: Int = 1,
    val offerId: String? = null,
    val imageUrl: String? = null,
    val normalPrice: Double? = null,
    val offerPrice: Double? = null,
    val retailerName: String? = null,
    val retailerPermaName: String? = null,
    val categoryPermaName: String? = null,
    val validFrom: Instant? = null,
    val validThru: Instant? = null,
    val taxonomies: String? = null,
    val folderVersionId: String? = null,
    val externalId: String? = null,
) {
    fun toEntity(listId: ShoppingListId) = ShoppingListItemData(
        listId.value, name, false, amount, imageUrl, normalPrice, offerPrice, retailerName, retailerPermaName,
        categoryPermaName, validFrom, validThru, taxonomies, offerId, folderVersionId = folderVersionId, externalId = externalId,
    )
}
