/*
 * Passes the shopping list id and the offer, converted by Converters into a list item with the
 * given offer id, to the view model's repository countItems, then starts ActionSuspendLambda in
 * the view model's scope.
 */
package app.dnr

import androidx.lifecycle.viewModelScope
import app.folder4.ActionSuspendLambda
import app.folder5.OfferId
import kotlinx.coroutines.launch
import nl.alroren.data.greenfield.OfferBundle
import nl.alroren.data.greenfield.repositories.Converters
import nl.alroren.domain.ShoppingListId

internal class AddOfferToListJob( val viewModel: app.dnr.DnrProductIndexViewModel, val shoppingListId: ShoppingListId, val offerBundle: OfferBundle, val shoppingListItem: OfferId) {

   suspend fun run() {
       with(viewModel) { shoppingListsRepository.countItems(
           shoppingListId,
           Converters.toShoppingListItem(offerBundle.offer, shoppingListItem)
       )
           // This launch is not awaited, so run() returns without waiting for the launched block.
           viewModelScope.launch(block = ActionSuspendLambda(viewModel))
       }
    }
}
