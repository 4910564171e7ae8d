package app.dnr

import app.analytics.events.EventRouter
import app.config2.AsyncStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Jobs start on appScope, so a timer keeps running after the screen that started it is gone.
 */
class DnrTimerManagerImpl(
    internal val timerStore: AsyncStore,
    private val appScope: CoroutineScope,
    internal val eventRouter: EventRouter
) : DnrTimerManager {

    override fun startRetailerTimer(key: String, retailerName: String) {
        // The start moment is stored under key + retailerName (ShoppingListItemCheck mode 0).
        appScope.launch { timerStore.runWith { ShoppingListItemCheck(key, retailerName, 0, System.currentTimeMillis())(it) } }
    }

    /**
     * retailerSlug may be null and is passed to DnrTimerStopJob as given, as its product id.
     */
    override fun startOfferTimer(
        key: String,
        retailerSlug: String?,
        retailerName: String,
        retailerCategory: String,
        offerId: String,
    ) {
        appScope.launch {
            DnrTimerStopJob(this@DnrTimerManagerImpl, key, retailerName, retailerCategory, offerId, retailerSlug).stop()
        }
    }
}
