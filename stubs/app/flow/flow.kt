// Stands for kotlinx.coroutines flow under app.flow: Stream is Flow, SharingPolicy names SharingStarted's
// policies (whileSubscribed() = WhileSubscribed(), eager = Eagerly), createSharedFlow(replay, extraBuffer, overflow)
// is MutableSharedFlow.
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.transformLatest

typealias Stream = kotlinx.coroutines.flow.Flow<Any?>
object SharingPolicy {
    fun whileSubscribed(): SharingStarted = SharingStarted.WhileSubscribed()

    val eager: SharingStarted get() = SharingStarted.Eagerly
}

fun createSharedFlow(replay: Int, extraBufferCapacity: Int, overflow: BufferOverflow): MutableSharedFlow<Any?> =
    MutableSharedFlow(replay, extraBufferCapacity, overflow)

// combine4/combine5(flows..., transform) are kotlinx combine of four or five flows, the transform a suspend lambda
// object; latestFlow(flow, transform) is transformLatest, the transform a suspend lambda object over the collector
// and the value; SharedFlowView(shared) is asSharedFlow() (the read-only view).
@Suppress("UNCHECKED_CAST")
fun combine4(
    flow1: kotlinx.coroutines.flow.Flow<Any?>, flow2: kotlinx.coroutines.flow.Flow<Any?>,
    flow3: kotlinx.coroutines.flow.Flow<Any?>, flow4: kotlinx.coroutines.flow.Flow<Any?>, transform: Any?,
): kotlinx.coroutines.flow.Flow<Any?> =
    kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, transform as suspend (Any?, Any?, Any?, Any?) -> Any?)

@Suppress("UNCHECKED_CAST")
fun combine5(
    flow1: kotlinx.coroutines.flow.Flow<Any?>, flow2: kotlinx.coroutines.flow.Flow<Any?>,
    flow3: kotlinx.coroutines.flow.Flow<Any?>, flow4: kotlinx.coroutines.flow.Flow<Any?>,
    flow5: kotlinx.coroutines.flow.Flow<Any?>, transform: Any?,
): kotlinx.coroutines.flow.Flow<Any?> =
    kotlinx.coroutines.flow.combine(flow1, flow2, flow3, flow4, flow5, transform as suspend (Any?, Any?, Any?, Any?, Any?) -> Any?)

@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@Suppress("UNCHECKED_CAST")
fun latestFlow(flow: kotlinx.coroutines.flow.Flow<Any?>, transform: Any?): kotlinx.coroutines.flow.Flow<Any?> =
    flow.transformLatest { value ->
        (transform as suspend kotlinx.coroutines.flow.FlowCollector<Any?>.(Any?) -> Unit)(this, value)
    }

fun SharedFlowView(shared: MutableSharedFlow<Any?>): kotlinx.coroutines.flow.SharedFlow<Any?> =
    shared.asSharedFlow()
