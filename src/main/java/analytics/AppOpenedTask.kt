package analytics

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launch of [onAppOpened] at start-up, with whether location is granted; opens the tracker's
 * readyGate once the stored values are loaded and the session has started.
 */
class AppOpenedTask(
    private val tracker: AnalyticsTracker,
    private val locationGranted: Boolean,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.onAppOpened(locationGranted)
        tracker.readyGate.complete()
    }
}
