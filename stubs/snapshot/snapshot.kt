// Stands for Compose runtime names under the package snapshot: x2's minified names and the runtime helpers
// the decompiled bodies call (ComposeUpdater, shouldExecute, ComposerSentinels, ...).
package snapshot

import androidx.compose.runtime.DisposableEffectScope

// The package snapshot also holds the minified Compose runtime names of x2 (j_2 and u_2 helpers, e1_2/e3_2
// MutableState); their members are x2's extensions (import x2.*).
typealias j_2 = x2.j_2
typealias u_2 = x2.u_2
typealias e1_2 = androidx.compose.runtime.MutableState<Any?>
typealias e3_2 = androidx.compose.runtime.MutableState<Any?>

/**
 * ComposeUpdater = the runtime helpers the restart lambdas call: updateChangedFlags, and
 * Updater.set/init on the node being emitted (set/update, init/update).
 */
object ComposeUpdater {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.y(flags)
    @JvmStatic fun <N, T> set(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N, T> update(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N> init(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun <N> update(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    /** launchEffect(key, block) = LaunchedEffect(key, block). */
    @androidx.compose.runtime.Composable
    @JvmStatic fun launchEffect(key: Any?, block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = androidx.compose.runtime.LaunchedEffect(key, block)
}

// ComposerImpl's members under their own names where they are not the Composer's public ones:
// end(isNode) as x2's p (endNode or endReplaceGroup), endGroup(isNode) the same; and shouldExecute, below.

/**
 * ComposerImpl.shouldExecute(parametersChanged, flags) of Compose 1.8, with the flag bit first as the
 * decompiled bodies call it (the served 1.7.6 runtime has no such member): a body runs when its parameters
 * changed or the composer is not skipping. The flag bit (set when the restart lambda runs the body) only
 * gates pausable composition in the runtime, which this build does not have. The one definition: x2's O
 * and app.di's shouldExecute hand on to it.
 */
fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    parametersChanged || !skipping
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** ComposerSentinels.empty/Empty = Composer.Empty, the "nothing remembered yet" marker. */
object ComposerSentinels {
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
}

/** ComposeLocals.traceMarker: x2's u_2.a, a static read the bodies keep that has no effect. */
object ComposeLocals {
    @JvmField val traceMarker: Any = x2.u_2.a
}

/** updateBlock = the restart block of a restart scope (ScopeUpdateScope.updateScope); defaultsInvalid() = the composer's defaultsInvalid. */
var androidx.compose.runtime.ScopeUpdateScope.updateBlock: ((androidx.compose.runtime.Composer, Int) -> Unit)?
    get() = null
    set(value) { if (value != null) updateScope(value) }
fun androidx.compose.runtime.Composer.defaultsInvalid(): Boolean = defaultsInvalid

/** setValue(value) = the state's value setter, as Java-style decompiled bodies call it. */
fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) { this.value = value }
