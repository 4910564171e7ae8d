package app.dnr

import app.analytics.events.EventRouter
import app.checkout.OfferFolderAction
import app.config2.AsyncStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Jobs start on appScope, so a timer keeps running after the screen that started it is gone.
 */
class DnrTimerManagerImpl(
    private val keyValueStore: AsyncStore,
    private val appScope: CoroutineScope,
    private val eventRouter: EventRouter
) : DnrTimerManager {

    override fun startRetailerTimer(key: String, retailerName: String) {
        appScope.launch(block = OfferFolderAction(this, key, retailerName, null, 26))
    }

    /**
     * retailerSlug may be null and is passed to TimeTrackingJob as given.
     */
    override fun startOfferTimer(
        key: String,
        retailerSlug: String?,
        retailerName: String,
        retailerCategory: String,
        offerId: String,
    ) {
        appScope.launch(
            block = TimeTrackingJob(this, key, retailerName, retailerCategory, offerId, retailerSlug, null),
        )
    }
}
