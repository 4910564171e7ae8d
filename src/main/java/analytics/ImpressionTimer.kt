/*
 * Runs a callback once a target has stayed started for one second. start launches a delayed
 * coroutine in the given scope and stop cancels it, and the PAUSED/RUNNING state keeps repeated
 * start calls from launching more than one job.
 */
package analytics

import analytics.ImpressionState.PAUSED
import analytics.ImpressionState.RUNNING
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import y80.a_2

class ImpressionTimer<T>(
    private val target: T,
    private val clock: Clock,
    private val scope: CoroutineScope,
    private val onTimeReached: (T) -> Unit,
) {
    private var state = PAUSED
    private var startTime = clock.now()
    private val threshold = 1.seconds // DurationConstants.oneSecond
    private var job: Job? = null

    fun start() {
        if (state == PAUSED) {
            a_2.a.r("impression $target started")
            startTime = clock.now()
            state = RUNNING
            // The callback does not reset state, so after it fires start is ignored until stop has
            // been called.
            job = scope.launch {
                delay(threshold)
                onTimeReached(target)
            }
        }
    }

    fun stop() {
        job?.cancel()
        if (state == RUNNING) {
            a_2.a.r("impression $target stopped")
            state = PAUSED
        }
    }
}
