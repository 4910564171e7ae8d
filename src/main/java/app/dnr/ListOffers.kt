package app.dnr

import app.folder5.Offer2
import app.folder5.OfferId
import nl.alroren.data.greenfield.Offer
import nl.alroren.domain.ShoppingListItemId

/**
 * A digital-native offer as a list entry (one of it, unchecked), as the retailer page puts one back on a list
 * (DnrOverviewViewModel.onAddBackToList): prices in cents, its taxonomies joined by "|".
 */
internal fun Offer.toListOffer(offerId: OfferId, retailerName: String?) = Offer2(
    title, imageUrl?.toString().orEmpty(), originalPrice, discountPrice, retailerName.orEmpty(), "", categoryName.orEmpty(),
    validFrom, validUntil, taxonomies.joinToString("|") { it.name }, false, 1, offerId, ShoppingListItemId.UNKNOWN, null,
)
