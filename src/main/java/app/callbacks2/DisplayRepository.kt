package app.callbacks2

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsTracker
import analytics.ImpressionContext
import analytics.TrackerManager
import app.analytics.events.EventRouter
import app.folder5.VersionId
import kotlinx.coroutines.CoroutineScope

/**
 * Reports impressions of folders shown in a list: a folder counts once its position has been
 * visible long enough, and is reported with its version id and 1-based position. Folders without a
 * version are not reported.
 */
class DisplayRepository(
    impressionTimers: TrackerManager,
    coroutineScope: CoroutineScope,
    private val eventRouter: EventRouter,
) : ImpressionTrackerBase(impressionTimers, coroutineScope) {

    /** The folders now shown, in list order, seen from [context]. */
    fun trackImpressions(versionIds: List<VersionId?>, context: ImpressionContext) =
        setData(versionIds.withIndex().toList(), context)

    fun startTracking() = start()

    fun stopTracking() = stop()

    /** eventRouter must be an AnalyticsTracker, or the cast throws ClassCastException. */
    override fun trackImpression(id: Any?, context: ImpressionContext) {
        val (index, versionId) = id as IndexedValue<*>
        versionId as VersionId? ?: return
        (eventRouter as AnalyticsTracker).trackEvent(
            context.source,
            mapOf(AnalyticsParam.FOLDER_VERSION_ID to versionId.value, AnalyticsParam.FOLDER_POSITION to (index + 1).toString()),
            AnalyticsEvent.FOLDER_IMPRESSION,
        )
    }
}
