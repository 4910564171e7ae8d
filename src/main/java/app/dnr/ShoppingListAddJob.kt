/*
 * Inserts an offer into a shopping list through the view model's repository, then shows a
 * snackbar. The snackbar is launched only after the insert returns, and it runs in viewModelScope,
 * so add() does not wait for it.
 */
package app.dnr

import androidx.lifecycle.viewModelScope
import app.folder5.OfferId
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.Offer
import nl.alroren.data.greenfield.repositories.Converters
import nl.alroren.domain.ShoppingListId

class ShoppingListAddJob(
    private val viewModel: OfferDetailViewModel,
    private val shoppingListId: ShoppingListId,
    private val offer: Offer,
    private val listItem: OfferId,
) {

    suspend fun add() {
        viewModel.shoppingListsRepository.insertShoppingListItem(
            shoppingListId,
            Converters.toShoppingListItem(offer, listItem),
        )

        viewModel.viewModelScope.launch {
            viewModel.showShoppingListSnackBar()
        }
    }
}
