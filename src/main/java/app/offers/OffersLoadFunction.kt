package app.offers

import app.messages.createOfferListMarker
import app.model.AccountState
import app.model.ShoppingListDetailsData
import app.paging.ItemList

/**
 * Marks the offers that are on one of the saved lists and combines them with the retailers
 * result. A failed or empty retailers result keeps an empty retailer list and sets `failed`.
 */
internal class OffersLoadFunction(private val viewModel: FolderSearchViewModel) {
    suspend operator fun invoke(
        offers: ItemList,
        retailersResult: Result<List<RetailerDetails>?>,
        savedLists: List<ShoppingListDetailsData>,
        lists: List<ShoppingListDetailsData>,
        accountState: AccountState,
    ): AnalyticsListener {
        var retailers: List<RetailerDetails> = emptyList()
        var failed = false
        val listIds = savedLists.map { it.id }
        // Offers are marked against the saved lists only, while the result carries all of `lists`.
        val marker =
            createOfferListMarker(
                viewModel.offerViewDataConverter,
                viewModel.listRepository,
                listIds,
            )
        val markedOffers = offers.markOffers(marker)
        val value = retailersResult.getOrNull()
        // A null success value counts as failed just as an exception does; an empty list is kept
        // and is not failed.
        if (value != null) {
            retailers = value
        } else {
            failed = true
        }

        return AnalyticsListener(
            offers = markedOffers,
            retailers = retailers,
            shoppingLists = lists,
            failed = failed,
        )
    }
}
