// Stands for kotlinx.coroutines.flow: FlowState = StateFlow, MutableStateFlow(value).
package j10

import kotlinx.coroutines.flow.StateFlow

typealias FlowState<T> = StateFlow<T>

fun <T> MutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/** SharingStarted: b = Eagerly, c = Lazily. */
object t1_2 {
    @JvmField
    val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Eagerly

    @JvmField
    val c: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Lazily
}
