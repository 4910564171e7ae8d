// Stand-in for the package runtime: Compose runtime names under readable aliases (x2's classes again).
// UiComposer/UiComposerImpl = Composer; CompositionMarkers.current = x2's u_2.a (a static read with no
// effect); Updaters, RuntimeFunctions and RuntimeKt = Updater.set/init on the node being emitted,
// updateChangedFlags and LaunchedEffect run in the caller's composer; Composers.Empty and
// ComposerConstants.EMPTY = Composer.Empty; MutableValueState/SnapshotMutableState = MutableState.
@file:JvmName("RuntimeStandIns")

package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.CoroutineScope

typealias UiComposer = Composer
typealias UiComposerImpl = Composer
typealias MutableValueState<T> = androidx.compose.runtime.MutableState<T>
typealias SnapshotMutableState<T> = androidx.compose.runtime.MutableState<T>
typealias EmptyValue = Any

object CompositionMarkers { @JvmField val current: Any = x2.u_2.a }
object Composers { @JvmField val Empty: Any = Composer.Empty }
object ComposerConstants { @JvmField val EMPTY: Any = Composer.Empty }

object Updaters {
    @JvmStatic fun <N, T> update(value: T, block: N.(T) -> Unit, composer: Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N> updateKey(composer: Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> applyTo(composer: Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
}

object RuntimeFunctions {
    @JvmStatic fun <N, T> updateNode(value: T, block: N.(T) -> Unit, composer: Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N> setCompositeKeyHash(composer: Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> initializeNode(composer: Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.y(flags)
    @JvmStatic fun launchedEffect(key: Any?, effect: Function2<*, *, *>, composer: Composer) = launched(arrayOf(key), effect, composer)
    @JvmStatic fun launchedEffect(key1: Any?, key2: Any?, effect: Function2<*, *, *>, composer: Composer) = launched(arrayOf(key1, key2), effect, composer)
}

object RuntimeKt {
    @JvmStatic fun <N, T> set(value: T, block: N.(T) -> Unit, composer: Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N> setCompositeKeyHash(composer: Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> applyDeferred(composer: Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun launchedEffect(key: Any?, effect: Function2<*, *, *>, composer: Composer) = launched(arrayOf(key), effect, composer)
}

/** ComposerImpl's shouldExecute and end under their own names (as x2's O and p). */
fun Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || (flags and 1) != 0 || !skipping
fun Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** LaunchedEffect(keys) { effect } in the given composer; effect is a suspend lambda on the effect's scope. */
@Suppress("UNCHECKED_CAST")
private fun launched(keys: Array<Any?>, effect: Function2<*, *, *>, composer: Composer) {
    val block = effect as suspend CoroutineScope.() -> Unit
    val run: @Composable () -> Unit = { LaunchedEffect(*keys, block = block) }
    (run as (Composer, Int) -> Unit)(composer, 0)
}

/** compoundKey = Composer.compoundKeyHash, currentLocals() = currentCompositionLocalMap, endNode(isNode) = end(isNode). */
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
val Composer.compoundKey: Int get() = compoundKeyHash
@OptIn(androidx.compose.runtime.InternalComposeApi::class)
fun Composer.currentLocals(): androidx.compose.runtime.CompositionLocalMap = currentCompositionLocalMap
fun Composer.endNode(isNode: Boolean) = end(isNode)

typealias CompositionLocalMap = androidx.compose.runtime.CompositionLocalMap
