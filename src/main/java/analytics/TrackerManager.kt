package analytics

import app.callbacks.CallbackDispatcher
import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock

class TrackerManager(private val clock: Clock, private val scope: CoroutineScope) {

    private val trackers = arrayListOf<ImpressionTimer>()
    private var pendingJob: CallbackDispatcher? = null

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
