package analytics

import app.logging.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock

class TrackerManager(val clock: Clock, val scope: CoroutineScope) {

    val trackers = arrayListOf<ImpressionTimer<*>>()
    // Holds an app.callbacks.CallbackDispatcher (kept out of the build), through the Function1 it implements.
    var pendingJob: Function1<Any?, Any?>? = null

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
