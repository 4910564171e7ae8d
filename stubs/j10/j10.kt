// Stands for kotlinx.coroutines.flow under minified names: MutableStateFlow(value), Flow.s() = first().
package j10

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> Flow<T>.s(): T = first()

fun <T> MutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/** SharingStarted: b = Eagerly. */
object t1_2 {
    @JvmField
    val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Eagerly

}

/** FlowKt's static face: t_2.s(flow) = flow.first(). */
object t_2 {
    suspend fun <T> s(flow: Flow<T>): T = flow.first()
}

/** c2_2 is MutableStateFlow (erased element type); t_2.c(value) = MutableStateFlow(value); j = set value. */
typealias c2_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

fun t_2.c(value: Any?): c2_2 = kotlinx.coroutines.flow.MutableStateFlow(value)

fun c2_2.j(value: Any?) {
    this.value = value
}
