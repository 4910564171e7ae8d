/*
 * Turns an offer and its OfferId into a shopping-list item, hands it with the list id to the
 * repository's countItems, then refreshes that offer's list mark on the overview.
 */
package app.dnr

import app.folder5.OfferId
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.repositories.Converters
import nl.alroren.domain.ShoppingListId

class AddOfferToShoppingList(
    private val viewModel: app.dnr.DnrOverviewViewModel,
    private val shoppingListId: ShoppingListId,
    private val offer: Offer,
    private val itemDetails: OfferId,
    private val offerKey: String,
) {
    suspend operator fun invoke() {
        val item =
            Converters.toShoppingListItem(
                offer,
                itemDetails,
            )
        viewModel.shoppingListsRepository.countItems(shoppingListId, item)
        viewModel.updateOfferListState(offerKey)
    }
}
