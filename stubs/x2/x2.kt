// Stand-in for the minified package x2 (Compose runtime). d_2 has the shape of BroadcastFrameClock's
// private FrameAwaiter: b is the frame callback, a the continuation it resumes.
package x2

import androidx.compose.runtime.withFrameNanos
import snapshot.shouldExecute
import kotlin.coroutines.Continuation
import androidx.compose.runtime.Composer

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

// Composer is the composer parameter of decompiled composables and the ComposerImpl the bodies cast to.
// The members below are ComposerImpl's, by their minified names.

/** O = shouldExecute (the flag bit comes first here): snapshot's shouldExecute. */
fun Composer.O(flags: Int, parametersChanged: Boolean): Boolean = shouldExecute(flags, parametersChanged)
/** R = skipToGroupEnd. */
fun Composer.R() = skipToGroupEnd()
/** T = compoundKeyHash; as a Long whose hashCode() is the Int hash again. */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.T: Long get() = compoundKeyHash.toLong() and 0xFFFFFFFFL
/** T() = startDefaults, q() = endDefaults, y() = defaultsInvalid. */
fun Composer.T() = startDefaults()
fun Composer.q() = endDefaults()
fun Composer.y(): Boolean = defaultsInvalid
/** l = currentCompositionLocalMap. */
fun Composer.l(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
/** c0 = startReusableNode, S = inserting, k = createNode, m0 = useNode. */
fun Composer.c0() = startReusableNode()
val Composer.S: Boolean get() = inserting
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.m0() = useNode()
/** a0 = startRestartGroup, r = endRestartGroup. */
fun Composer.a0(key: Int): androidx.compose.runtime.Composer = startRestartGroup(key)
fun Composer.r(): androidx.compose.runtime.ScopeUpdateScope? = endRestartGroup()
/** Y = startReplaceGroup, Z = startReplaceableGroup; p(false) ends either, p(true) = endNode. */
fun Composer.Y(key: Int) = startReplaceGroup(key)
fun Composer.Z(key: Int) = startReplaceableGroup(key)
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
/** f/h/d/e/g = changed(Any?)/changedInstance/changed(Int)/changed(Long)/changed(Boolean). */
fun Composer.f(value: Any?): Boolean = changed(value)
fun Composer.h(value: Any?): Boolean = changedInstance(value)
fun Composer.d(value: Int): Boolean = changed(value)
fun Composer.e(value: Long): Boolean = changed(value)
fun Composer.g(value: Boolean): Boolean = changed(value)
/** L = rememberedValue, j0 = updateRememberedValue, j = consume. */
fun Composer.L(): Any? = rememberedValue()
fun Composer.j0(value: Any?) = updateRememberedValue(value)
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun <T> Composer.j(key: androidx.compose.runtime.CompositionLocal<T>): T = consume(key)

/** The restart scope's block (`scope.d = restart lambda`) = ScopeUpdateScope.updateScope. */
var androidx.compose.runtime.ScopeUpdateScope.d: ((androidx.compose.runtime.Composer, Int) -> Unit)?
    get() = null
    set(block) { if (block != null) updateScope(block) }

/** Composer.Companion as a value (the decompiled bodies name the companion object explicitly). */
val androidx.compose.runtime.Composer.Companion.Companion get() = this

/** Composer.Companion.b = Composer.Empty (the "nothing remembered yet" marker). */
val androidx.compose.runtime.Composer.Companion.b: Any get() = androidx.compose.runtime.Composer.Empty

/** u_2.a: a static read the decompiled bodies keep after shouldExecute; it has no effect. */
object u_2 { @JvmField val a: Any = Unit }

/** j_2 = the runtime's helpers: y = updateChangedFlags, v = Updater.set on the node being emitted. */
object j_2 {
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun y(flags: Int): Int = androidx.compose.runtime.updateChangedFlags(flags)
    @JvmStatic fun updateChangedFlags(flags: Int): Int = y(flags)
    /** q = Updater.set of the compound key hash. */
    fun <N> q(composer: androidx.compose.runtime.Composer, hash: Int, block: N.(Int) -> Unit) = v(hash, block, composer)
    /** t = Updater.init: runs block on a node that is being inserted. */
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun <N> t(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) {
        if (composer.inserting) composer.apply<Unit, N>(Unit) { block() }
    }
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun <N, T> v(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) {
        if (composer.inserting || composer.rememberedValue() != value) {
            composer.updateRememberedValue(value)
            composer.apply(value, block)
        }
    }
}

/** I0 = MonotonicFrameClock.withFrameNanos. */
suspend fun <R> androidx.compose.runtime.MonotonicFrameClock.I0(onFrame: (Long) -> R): R = withFrameNanos(onFrame)
