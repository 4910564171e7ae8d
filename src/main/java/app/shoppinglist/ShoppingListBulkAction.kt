/*
 * Applies a bulk change to the view model's list: kind 0 clears its items and any other kind
 * removes the list. If an analytics target is found, it then reports the change with counts from
 * the current view state and the selection size.
 */
package app.shoppinglist

import analytics.AnalyticsEvent
import analytics.AnalyticsParam.ACTION
import analytics.AnalyticsParam.LIST_DONE
import analytics.AnalyticsParam.LIST_EXPIRED
import analytics.AnalyticsParam.LIST_OFFERS
import analytics.AnalyticsParam.LIST_PRODUCTS
import analytics.AnalyticsParam.SELECTION

/**
 * Only kind 0 selects clearing; every other value, negative ones included, selects removal.
 */
class ShoppingListBulkAction(private val viewModel: ShoppingListViewModel, private val kind: Int) {

    suspend fun run()  {
        with(viewModel) {
            val id = listId
            // Kind 0 clears the list's items, any other kind removes the list
            when (kind) {
                0 -> repository.itemsDao.clearItems(id.value)
                else -> repository.removeList(id)
            }
            val tracker = eventRouter
            val analytics = tracker.findKTarget()
            if (analytics != null) {
                // The snapshot is read after the repository call returns, so the counts are
                // whatever the flow holds at that point.
                val stateSnapshot = viewStateFlow.value
                // The label follows the same kind test as the branch above.
                val action = if (kind == 0) "cleared" else "deleted"
                val params = listOf(
                    ACTION to action,
                    LIST_PRODUCTS to stateSnapshot.products.size.toString(),
                    LIST_OFFERS to stateSnapshot.offers.size.toString(),
                    LIST_EXPIRED to stateSnapshot.expiredOffers.size.toString(),
                    LIST_DONE to stateSnapshot.done.size.toString(),
                    SELECTION to selectedItemIds.size.toString()
                ).toMap()
                analytics.track(AnalyticsEvent.LIST_EDITED, params)
            }
        }
    }
}
