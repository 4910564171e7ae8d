/*
 * Converts between stored ShoppingListItemData rows and the ShoppingListItem domain types in both
 * directions. On reading, a row with an offerId becomes an Offer2 and any other row becomes a
 * Text. On writing, offerToListItem and textItemToListItem build rows for a given list, and the
 * text variant leaves every offer column null. Item ids, offer ids and version ids are wrapped in
 * their domain types on the way in and unwrapped on the way out.
 */
package app.listcontext

import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId

import app.folder5.Offer2
import app.folder5.ShoppingListItem
import app.folder5.Text
import app.folder5.VersionId
import app.folder5.OfferId

import shopping.list.ShoppingListItemData

object ShoppingListMapper {
    fun shoppingListDataToShoppingListItems(
        items: List<ShoppingListItemData>,
    ): List<ShoppingListItem> {
        // Row order and count are kept, and the offerId check picks the kind per row. For example,
        // a row with offerId null and name "Milk" becomes Text(name="Milk", ...).
        return items.map { item ->
            val offerId = item.offerId
            if (offerId != null) {
                // Missing perma-name, image and retailer strings become empty, while prices,
                // dates, taxonomies and version stay nullable.
                Offer2(
                    name = item.name,
                    retailerPermaName = item.retailerPermaName ?: "",
                    offerPrice = item.offerPrice,
                    normalPrice = item.normalPrice,
                    imageUrl = item.imageUrl ?: "",
                    retailerName = item.retailerName ?: "",
                    categoryPermaName = item.categoryPermaName ?: "",
                    validFrom = item.validFrom,
                    validThru = item.validThru,
                    taxonomies = item.taxonomies,
                    checked = item.checked,
                    amount = item.amount,
                    offerId = OfferId(offerId, item.externalId),
                    id = ShoppingListItemId(item.id),
                    folderVersionId = item.folderVersionId?.let { VersionId(it) },
                )
            } else {
                // A Text keeps only the name, checked state, amount and id; any offer fields on
                // the row are dropped.
                Text(
                    name = item.name,
                    checked = item.checked,
                    amount = item.amount,
                    id = ShoppingListItemId(item.id),
                )
            }
        }
    }

    /**
     * Strings that were defaulted to empty on reading are written back as empty strings, not null,
     * so a round trip does not restore their nulls.
     */
    fun offerToListItem(
        offer: Offer2,
        listId: ShoppingListId,
    ): ShoppingListItemData {
        // Offer id and external id go back into separate columns; an absent version is written as
        // null.
        return ShoppingListItemData(
            listId = listId.value,
            name = offer.name,
            checked = offer.checked,
            amount = offer.amount,
            retailerPermaName = offer.retailerPermaName,
            offerPrice = offer.offerPrice,
            normalPrice = offer.normalPrice,
            imageUrl = offer.imageUrl,
            retailerName = offer.retailerName,
            categoryPermaName = offer.categoryPermaName,
            validFrom = offer.validFrom,
            validThru = offer.validThru,
            taxonomies = offer.taxonomies,
            offerId = offer.offerId.value,
            folderVersionId = offer.folderVersionId?.value,
            externalId = offer.offerId.externalId,
        )
    }

    fun textItemToListItem(
        textItem: Text,
        listId: ShoppingListId,
    ): ShoppingListItemData {
        // Neither writer passes the item id, and externalId is not given here, so it takes
        // whatever default ShoppingListItemData declares.
        return ShoppingListItemData(
            listId = listId.value,
            name = textItem.name,
            checked = textItem.checked,
            amount = textItem.amount,
            retailerPermaName = null,
            offerPrice = null,
            normalPrice = null,
            imageUrl = null,
            retailerName = null,
            categoryPermaName = null,
            validFrom = null,
            validThru = null,
            taxonomies = null,
            offerId = null,
            folderVersionId = null,
        )
    }
}
