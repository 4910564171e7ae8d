// Stand-in for the minified package x2 (Compose runtime). d_2 has the shape of BroadcastFrameClock's
// private FrameAwaiter: b is the frame callback, a the continuation it resumes.
package x2

import kotlin.coroutines.Continuation

class d_2<R>(@JvmField var b: ((Long) -> R)?, @JvmField var a: Continuation<R>?)

// e1_2 and e3_2 are Compose's MutableState; f0_2/z_2 a broadcast channel with send A; f2_2 the shape of
// the Recomposer's state (d lock, f close cause, v state flow with k = compareAndSet) and c2_2 its states.
typealias e1_2 = androidx.compose.runtime.MutableState<Any?>
typealias e3_2 = androidx.compose.runtime.MutableState<Any?>
interface f0_2
abstract class z_2 : f0_2 { abstract fun A(item: Any?): Any? }
enum class c2_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }
abstract class f2_2 {
    @JvmField val d: Any = Any()
    @JvmField var f: Throwable? = null
    abstract val v: StateFlow
    abstract class StateFlow { abstract fun k(expect: Any?, update: Any?): Boolean }
}
