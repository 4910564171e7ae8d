/*
 * Sends an offer impression to the event router when one of the base class's position timers fires
 * for an item. The report adds the current placement, a small ad size, and the filtering and
 * source of the view context.
 */
package app.callbacks2

import app.analytics.AdSize
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import analytics.ImpressionContext
import app.folder5.OfferId
import analytics.TrackerManager
import kotlinx.coroutines.CoroutineScope

/**
 * Reports impressions of offers shown in a list, looked up by their position.
 */
class EventImpressionTracker(
    impressionTimers: TrackerManager,
    coroutineScope: CoroutineScope,
    private val eventRouter: EventRouter,
) : ImpressionTrackerBase(impressionTimers, coroutineScope) {
    var placement: String? = null

    override fun trackImpression(id: Any?, context: ImpressionContext) {
        // The router must also be an AnalyticsTracker; this cast throws otherwise, and it
        // smart-casts the call below.
        eventRouter as AnalyticsTracker
        eventRouter.trackOfferImpression(
            /* Track impression */
            id as OfferId,
            placement = placement,
            adSize = AdSize.SMALL,
            origin = context.filtering,
            source = context.source,
        )
    }

    fun startTracking() = start()

    fun stopTracking() = stop()
}

