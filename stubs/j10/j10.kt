// Stands for kotlinx.coroutines.flow: FlowState = StateFlow, h_2 = Flow, i_2 = FlowCollector, MutableStateFlow(value), h_2.s() = first().
package j10

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first

typealias FlowState<T> = StateFlow<T>

typealias h_2<T> = kotlinx.coroutines.flow.Flow<T>

/** i_2 = FlowCollector. */
typealias i_2<T> = kotlinx.coroutines.flow.FlowCollector<T>

suspend fun <T> h_2<T>.s(): T = first()

fun <T> MutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/** SharingStarted: b = Eagerly. */
object t1_2 {
    @JvmField
    val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Eagerly

}

/** FlowKt's static face: t_2.s(flow) = flow.first(). */
object t_2 {
    suspend fun <T> s(flow: h_2<T>): T = flow.first()
}

/** c2_2 is MutableStateFlow (erased element type); t_2.c(value) = MutableStateFlow(value); j = set value. */
typealias c2_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

fun t_2.c(value: Any?): c2_2 = kotlinx.coroutines.flow.MutableStateFlow(value)

fun c2_2.j(value: Any?) {
    this.value = value
}
