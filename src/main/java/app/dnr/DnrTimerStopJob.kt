/*
 * Measures how long a screen stayed open and reports that time as an analytics event. stop() reads
 * a start time in milliseconds that was stored under prefix plus retailer name, then deletes that
 * entry. The key prefix selects which screen event is sent, and the elapsed time is sent in
 * seconds.
 */
package app.dnr

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import app.analytics.events.AnalyticsScreen

class DnrTimerStopJob(
    private val timerManager: DnrTimerManagerImpl,
    private val keyPrefix: String,
    private val retailerName: String,
    private val retailerCategory: String,
    private val offerId: String,
    private val productId: String?,
) {

    suspend fun stop() {
        val timerStore = timerManager.timerStore
        val eventRouter = timerManager.eventRouter
        // The timer key is prefix plus retailer name. With no stored start no event is sent.
        val startTime = timerStore.requestValue(keyPrefix + retailerName) ?: return
        // Wall-clock difference in milliseconds: a stored start of 1,000,000 and a current time of
        // 1,004,500 give 4500, which is sent below as 4.5 seconds.
        val elapsedMillis = System.currentTimeMillis() - startTime
        // Because the entry is cleared, a later stop() for the same key finds no start and returns
        // before sending anything.
        timerStore.runWith { it.remove(keyPrefix + retailerName) }

        // Only these three prefixes send an event; with any other prefix the stored time is still
        // removed and nothing is tracked.
        when (keyPrefix) {
            "offer_details_start_time_" -> {
                // A null product id is replaced by "n.a." so the product parameter is always
                // present in the event.
                val product = productId ?: "n.a."
                (eventRouter as AnalyticsTracker).trackEvent(AnalyticsScreen.DnrOfferDetails, mapOf(
                    AnalyticsParam.TIME to elapsedMillis / 1000f,
                    AnalyticsParam.PRODUCT_ID to product,
                    AnalyticsParam.OFFER_ID to offerId,
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to retailerCategory,
                ), AnalyticsEvent.TIME_IN_DNR_OFFER_DETAILS
                )
            }
            "bundle_details_start_time_" -> {
                (eventRouter as AnalyticsTracker).trackEvent(AnalyticsScreen.OfferProductsOverview, mapOf(
                    AnalyticsParam.TIME to elapsedMillis / 1000f,
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to retailerCategory,
                    AnalyticsParam.OFFER_ID to offerId,
                ), AnalyticsEvent.TIME_IN_OFFER_PRODUCTS_OVERVIEW
                )
            }
            "dnr_overview_start_time_" -> {
                (eventRouter as AnalyticsTracker).trackEvent(AnalyticsScreen.DnrOverview, mapOf(
                    AnalyticsParam.TIME to elapsedMillis / 1000f,
                    AnalyticsParam.RETAILER_NAME to retailerName,
                    AnalyticsParam.CATEGORY_NAME to retailerCategory,
                ), AnalyticsEvent.TIME_IN_DNR_OVERVIEW
                )
            }
        }
    }
}
