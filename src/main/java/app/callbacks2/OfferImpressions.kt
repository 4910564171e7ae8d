package app.callbacks2

import analytics.AnalyticsTracker
import app.analytics.AdSize
import app.analytics.events.AnalyticsScreen
import app.folder5.OfferId

/**
 * An offer impression under the names the impression trackers pass: [placement] is the folder
 * session and [origin] the filters applied to the list the offer was seen in.
 */
internal fun AnalyticsTracker.trackOfferImpression(
    id: OfferId,
    placement: String?,
    adSize: AdSize,
    origin: String?,
    source: AnalyticsScreen,
) = trackOfferImpression(id, placement, adSize, origin, source)
