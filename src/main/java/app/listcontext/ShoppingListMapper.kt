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
    /**
     * Maps rows one to one and keeps their order; an empty list gives an empty list.
     */
    fun shoppingListDataToShoppingListItems(
        items: List<ShoppingListItemData>,
    ): List<ShoppingListItem> {
        return items.map { item ->
            val offerId = item.offerId
            // A non-null offerId decides the type: such rows become Offer2, all others Text,
            // dropping any offer fields they carry.
            if (offerId != null) {
                // Missing description, image, store and source strings become empty, while prices,
                // dates, folder and version stay nullable.
                Offer2(
                    text = item.text,
                    description = item.description ?: "",
                    price = item.price,
                    oldPrice = item.oldPrice,
                    imageUrl = item.imageUrl ?: "",
                    storeName = item.storeName ?: "",
                    storeLogoUrl = item.storeLogoUrl ?: "",
                    validFrom = item.validFrom,
                    validUntil = item.validUntil,
                    folderId = item.folderId,
                    checked = item.checked,
                    quantity = item.quantity,
                    offerId = OfferId(offerId, item.offerSource ?: ""),
                    id = ShoppingListItemId(item.id),
                    version = item.versionId?.let { VersionId(it) },
                )
            } else {
                Text(
                    text = item.text,
                    checked = item.checked,
                    quantity = item.quantity,
                    id = ShoppingListItemId(item.id),
                )
            }
        }
    }

    fun offerToListItem(
        offer: Offer2,
        listId: ShoppingListId,
    ): ShoppingListItemData {
        // Offer id and source go back into separate columns; an absent version is written as an
        // empty string.
        return ShoppingListItemData(
            listId = listId.value,
            text = offer.text,
            checked = offer.checked,
            quantity = offer.quantity,
            description = offer.description,
            price = offer.price,
            oldPrice = offer.oldPrice,
            imageUrl = offer.imageUrl,
            storeName = offer.storeName,
            storeLogoUrl = offer.storeLogoUrl,
            validFrom = offer.validFrom,
            validUntil = offer.validUntil,
            folderId = offer.folderId,
            offerId = offer.offerId.value,
            versionId = offer.version?.value ?: "",
            offerSource = offer.offerId.source,
        )
    }

    fun textItemToListItem(
        textItem: Text,
        listId: ShoppingListId,
    ): ShoppingListItemData {
        // offerId stays null, so reading this row back yields Text again.
        return ShoppingListItemData(
            listId = listId.value,
            text = textItem.text,
            checked = textItem.checked,
            quantity = textItem.quantity,
            description = null,
            price = null,
            oldPrice = null,
            imageUrl = null,
            storeName = null,
            storeLogoUrl = null,
            validFrom = null,
            validUntil = null,
            folderId = null,
            offerId = null,
            offerSource = null,
        )
    }
}
