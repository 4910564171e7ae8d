package app.callbacks2

import app.analytics.AdSize
import analytics.AnalyticsTracker
import app.analytics.events.EventRouter
import analytics.ImpressionContext
import app.folder5.OfferId
import analytics.TrackerManager
import kotlinx.coroutines.CoroutineScope

/**
 * Times the product rows of a bundle's product index by their position, as the list reports the
 * visible range; built with the same dependencies as [EventImpressionTracker].
 */
class DnrProductIndexImpressionTracker(
    impressionTimers: TrackerManager,
    coroutineScope: CoroutineScope,
    private val eventRouter: EventRouter,
) : ImpressionTrackerBase(impressionTimers, coroutineScope) {

    /** The list's visible range changed to [first]..[last]. */
    fun update(first: Int, last: Int) = onVisibleIndicesChanged(first, last)

    override fun trackImpression(id: Any?, context: ImpressionContext) {
        eventRouter as AnalyticsTracker
        eventRouter.trackOfferImpression(
            id as OfferId,
            placement = null,
            adSize = AdSize.SMALL,
            origin = context.filtering,
            source = context.source,
        )
    }
}
