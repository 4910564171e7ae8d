/*
 * Holds a row of shopping_list_items as the queries bind it. An item with an offerId is matched by
 * that offerId, and one without by name and listId. Rows with status 2 are left out of the
 * existence checks.
 */
package shopping.list

import app.folder5.SyncState
import kotlinx.datetime.Instant

data class ShoppingListItemData(
    val listId: Long,
    val name: String,
    val checked: Boolean,
    val amount: Int,
    val imageUrl: String?,
    val normalPrice: Double?,
    val offerPrice: Double?,
    val retailerName: String?,
    val retailerPermaName: String?,
    val categoryPermaName: String?,
    val validFrom: Instant?,
    val validThru: Instant?,
    val taxonomies: String?,
    val offerId: String?,
    val id: Long = 0,
    val status: SyncState = SyncState.ADDED,
    val folderVersionId: String?,
    val externalId: String? = null,
)
