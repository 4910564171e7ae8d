/*
 * Adds the offer to a list, or takes it off, once its details are available. It waits for the view
 * model's initial load job and uses the offer that job left in pendingOffer. When there is none,
 * it fetches the raw offer and then the product details and passes them to addOfferToList.
 */
package app.shoppinglist

import nl.alroren.api.greenfield.content.OfferDetailsDataRaw
import nl.alroren.data.greenfield.repositories.fetchFirstBlocking
import nl.alroren.domain.ShoppingListId

class OfferDetailsLoader(
    private val viewModel: AddProductOrOfferViewModel,
    private val shoppingListId: ShoppingListId,
) {
    suspend fun load() {
        // Wait for the initial load, then use its result or fetch the details on demand.
        viewModel.loadJob?.join()

        val pending = viewModel.pendingOffer
        if (pending != null) {
            viewModel.addOfferToList(shoppingListId, pending)
            return
        }

        // A missing raw offer or a missing external id ends the call with no change, and so does a
        // null detail result.
        val raw: OfferDetailsDataRaw = fetchFirstBlocking {
            viewModel.offerGreenFieldRepository.getOfferDetails(viewModel.offerId)
        } ?: return

        val offerId = viewModel.offerId.externalId ?: return

        val detail = fetchFirstBlocking {
            viewModel.fetchOfferDetails(offerId, raw, false)
        }

        if (detail != null) {
            viewModel.addOfferToList(shoppingListId, detail)
        }
    }
}
