/*
 * Waits for the first shopping list emitted and logs how long after the view model's createdAt it
 * arrived. When an analytics target exists, it sends a load event with that duration, the list
 * name and item counts by category. It then sends a screen event to the SnowPlow target, if
 * present, flagging whether the list has items.
 */
package app.shoppinglist

import analytics.AnalyticsEvent
import analytics.AnalyticsParam.DURATION
import analytics.AnalyticsParam.LIST_DONE
import analytics.AnalyticsParam.LIST_EXPIRED
import analytics.AnalyticsParam.LIST_NAME
import analytics.AnalyticsParam.LIST_OFFERS
import analytics.AnalyticsParam.LIST_PRODUCTS
import app.folder5.Offer2 as Offer
import app.folder5.Text
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock

class ShoppingListLoader(private val viewModel: ShoppingListViewModel) {

    suspend fun load() {
        with(viewModel) {
            val tracker = eventRouter
            val list = shoppingListFlow.first()
            // Measured once first() returns; for example, createdAt at 10.000 s and the list
            // arriving at 10.250 s gives 250 ms.
            val loadDuration = Clock.System.now() - createdAt
            log.debug("loading list took $loadDuration")

            val analytics = tracker.findKTarget()
            if (analytics != null) {
                var products = 0
                var offers = 0
                var expiredOffers = 0
                var done = 0
                val items = list.items
                for (item in items) {
                    // The first matching branch wins, so checked items count only as done. An
                    // Offer with a null validThru counts as active, and items matching no branch
                    // are not counted.
                    when {
                        item.checked -> done++
                        item is Text -> products++
                        item is Offer && item.validThru
                            ?.run { this < Clock.System.now() } ?: false -> expiredOffers++
                        item is Offer -> offers++
                    }
                }
                val params = listOf(
                    DURATION to loadDuration.inWholeMilliseconds.toString(),
                    LIST_NAME to list.name,
                    LIST_PRODUCTS to products.toString(),
                    LIST_OFFERS to offers.toString(),
                    LIST_EXPIRED to expiredOffers.toString(),
                    LIST_DONE to done.toString(),
                ).toMap()
                analytics.track(AnalyticsEvent.LIST_LOADED, params)
            }
            val snowPlow = tracker.getSnowPlowTarget()
            if (snowPlow != null) {
                // The list is read again for the screen event
                snowPlow.trackScreen("ShoppingListDetails", shoppingListFlow.first().items.isNotEmpty())
            }
        }
    }
}
