/*
 * Handles a tap on an offer entry for the view model's list. An entry already on the list goes to
 * renameItem. Otherwise the entry must be a BaseOffer, whose fields build a ShoppingListItem, with
 * empty strings for missing ones. That item is passed to countItems, and an analytics event then
 * reports the addition.
 */
package app.shoppinglist

import app.analytics.events.AnalyticsScreen
import app.analytics.router.AnalyticsEventRouter
import app.folder5.BaseOffer
import app.folder5.OfferListEntry
import app.folder5.ShoppingListItem
import app.folder5.VersionId
import app.ui2.PointerUtils
import kotlinx.coroutines.flow.first
import nl.alroren.domain.ShoppingListItemId

class ShoppingListAddItemAction(
    val viewModel: ShoppingListViewModel2,
    val item: OfferListEntry
) {
    suspend operator fun invoke() {
        val repo = viewModel.listRepository
        val listId = viewModel.listId
        val offer = viewModel.offerRepository.fetchOffer(item.item.id)
        // Pointers from largestByWeight joined with "|", so pointers 12 and 34 give "12|34"; null
        // when fetchOffer finds no offer or any step in the chain gives null.
        val taxonomyText: String? = offer?.leveledGoogleTaxonomies
            ?.let { PointerUtils.largestByWeight(it) }
            ?.joinToString("|") { it.pointer.toString() }

        if (item.isOnList) {
            repo.renameItem(listId, item.item.id)
        } else {
            // An entry that is not a BaseOffer ends the action with nothing added or tracked.
            val baseOffer = item.item as? BaseOffer ?: return
            val listItem = ShoppingListItem(
                baseOffer.itemName ?: "",
                baseOffer.imageUrl.toString(),
                baseOffer.itemOriginalPrice,
                baseOffer.itemPrice,
                baseOffer.description ?: "",
                baseOffer.itemBrand ?: "",
                baseOffer.type ?: "",
                baseOffer.itemStartDate,
                baseOffer.itemEndDate,
                null,
                false,
                1,
                baseOffer.id,
                ShoppingListItemId(5L),
                baseOffer.appId ?: VersionId("")
            )
            repo.countItems(listId, listItem)
            // Read after countItems; the list's size minus one goes into the event, so a list of
            // three items reports 2.
            val list = repo.observeList(listId).first()
            (viewModel.eventRouter as AnalyticsEventRouter).trackOfferAddedToList(
                baseOffer.itemName ?: "",
                baseOffer.id,
                list.items.size - 1,
                baseOffer.appId ?: VersionId(""),
                baseOffer.itemBrand ?: "",
                baseOffer.type ?: "",
                taxonomyText,
                list.name,
                null,
                AnalyticsScreen.ShoppingList,
                null
            )
        }
    }
}
