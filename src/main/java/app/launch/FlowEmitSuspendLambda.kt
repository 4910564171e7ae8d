/*
 * Supplies a single start value to a flow collector, chosen by kind. Kinds 0 and 2 emit false,
 * kind 1 emits InitialState, kind 3 emits Unit, and kinds 5, 6 and every unlisted kind emit an
 * empty list. Each emitting kind calls emit once and then returns. Kind 4 instead takes a
 * CoroutineScope and waits for frame after frame until that scope stops being active.
 */
package app.launch

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.monotonicFrameClock
import app.frame.FrameCallback
import app.state.InitialState
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

/**
 * Suspend lambdas that emit a fixed start value into a flow collector,
 * or (kind 4) keep awaiting frames while the receiving scope is active.
 */
class FlowEmitSuspendLambda(val kind: Int) : suspend (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalComposeApi::class)
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val collector = receiver as FlowCollector<Any?>
                // emit suspends while the collector handles the value, so the lambda finishes only
                // after downstream has processed it.
                collector.emit(false)
            }
            1 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(InitialState)
            }
            2 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(false)
            }
            3 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(Unit)
            }
            4 -> {
                // The cast throws if kind 4 is given anything other than a CoroutineScope.
                val scope = receiver as CoroutineScope
                // The loop checks the receiving scope's context, so it ends only when that scope
                // is cancelled, and each pass waits one frame.
                while (scope.coroutineContext.isActive) {
                    // A MonotonicFrameClock is needed in the current context; FrameCallback(1) is
                    // called with each frame's time in nanoseconds.
                    coroutineContext.monotonicFrameClock.withFrameNanos(FrameCallback(1))
                }
            }
            5 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(emptyList<Any?>())
            }
            6 -> {
                val collector = receiver as FlowCollector<Any?>
                collector.emit(emptyList<Any?>())
            }
            else -> {
                // Negative kinds and kinds above 6 land here, behaving the same as kinds 5 and 6.
                val collector = receiver as FlowCollector<Any?>
                collector.emit(emptyList<Any?>())
            }
        }
    }
}
