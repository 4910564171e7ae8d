// Stands for kotlinx.coroutines flow under app.flow: Stream is Flow, SharingPolicy names SharingStarted's
// policies (whileSubscribed() = WhileSubscribed(), eager = Eagerly), createSharedFlow(replay, extraBuffer, overflow)
// is MutableSharedFlow.
package app.flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted

typealias Stream = kotlinx.coroutines.flow.Flow<Any?>
object SharingPolicy {
    fun whileSubscribed(): SharingStarted = SharingStarted.WhileSubscribed()

    val eager: SharingStarted get() = SharingStarted.Eagerly
}

fun createSharedFlow(replay: Int, extraBufferCapacity: Int, overflow: BufferOverflow): MutableSharedFlow<Any?> =
    MutableSharedFlow(replay, extraBufferCapacity, overflow)
