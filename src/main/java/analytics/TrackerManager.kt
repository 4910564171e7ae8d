package analytics

import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock

class TrackerManager(val clock: Clock, val scope: CoroutineScope) {

    val trackers = arrayListOf<ImpressionTimer<Int>>()
    // Called with a position once its timer has seen it long enough; ImpressionTrackerBase sets it.
    var pendingJob: ((Int) -> Unit)? = null

    /**
     * Stops every impression timer before dropping the list, so none is left running unreferenced.
     */
    fun reset() {
        Logger2.instance.debug("trackers reset")
        trackers.forEach {
            it.stop()
        }
        trackers.clear()
    }
}
