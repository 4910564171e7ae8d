// Stands for kotlinx.coroutines.flow: FlowState = StateFlow, h_2 = Flow, MutableStateFlow(value), h_2.s() = first().
package j10

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull

typealias FlowState<T> = StateFlow<T>

typealias h_2<T> = kotlinx.coroutines.flow.Flow<T>

suspend fun <T> h_2<T>.s(): T = first()

fun <T> MutableStateFlow(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> =
    kotlinx.coroutines.flow.MutableStateFlow(value)

/** SharingStarted: b = Eagerly, c = Lazily. */
object t1_2 {
    @JvmField
    val b: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Eagerly

    @JvmField
    val c: kotlinx.coroutines.flow.SharingStarted = kotlinx.coroutines.flow.SharingStarted.Lazily
}

/** FlowKt's static face: t_2.s(flow) = flow.first(). */
object t_2 {
    suspend fun <T> s(flow: h_2<T>): T = flow.first()
    /** n = distinctUntilChanged, m = debounce(ms), i = combine of three flows, r = first(predicate), u = firstOrNull. */
    fun <T> n(flow: h_2<T>): h_2<T> = flow.distinctUntilChanged()
    @OptIn(kotlinx.coroutines.FlowPreview::class)
    fun <T> m(flow: h_2<T>, timeoutMillis: Long): h_2<T> = flow.debounce(timeoutMillis)
    @Suppress("UNCHECKED_CAST")
    fun <A, B, C, R> i(a: h_2<A>, b: h_2<B>, c: h_2<C>, transform: Function4<A, B, C, kotlin.coroutines.Continuation<R>, Any?>): h_2<R> =
        kotlinx.coroutines.flow.combine(a, b, c, transform as suspend (A, B, C) -> R)
    @Suppress("UNCHECKED_CAST")
    suspend fun <T> r(flow: h_2<T>, predicate: Function2<T, kotlin.coroutines.Continuation<Boolean>, Any?>): T =
        flow.first(predicate as suspend (T) -> Boolean)
    suspend fun <T> u(flow: h_2<T>): T? = flow.firstOrNull()
}

/** c2_2 is MutableStateFlow (erased element type); t_2.c(value) = MutableStateFlow(value); j = set value. */
typealias c2_2 = kotlinx.coroutines.flow.MutableStateFlow<Any?>

fun t_2.c(value: Any?): c2_2 = kotlinx.coroutines.flow.MutableStateFlow(value)

fun c2_2.j(value: Any?) {
    this.value = value
}
