package mappers

import app.folder5.Offer2
import app.folder5.OfferDetailsData
import nl.alroren.domain.ShoppingListId
import nl.alroren.domain.ShoppingListItemId

/**
 * The offer as an item for the list [listId], not stored yet: unchecked, one of it, and with no
 * item id of its own ([ShoppingListItemId.UNKNOWN]) until the list stores it. [categoryPath] is
 * the taxonomy path it is filed under.
 */
@Suppress("UNUSED_PARAMETER")
fun OfferDetailsData.toOffer2(categoryPath: String?, listId: ShoppingListId): Offer2 = Offer2(
    heading.orEmpty(), imageUrl?.toString().orEmpty(), normalPrice, offerPrice, retailerName.orEmpty(),
    retailerPermaName.orEmpty(), categoryPermaName.orEmpty(), validFrom, validThru, categoryPath, false, 1,
    id, ShoppingListItemId.UNKNOWN, folderVersionId,
)
