// Stands for Compose runtime names under the package snapshot: ComponentHost is DisposableEffectScope,
// MutableState is MutableState.
package snapshot

typealias ComponentHost = androidx.compose.runtime.DisposableEffectScope
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>

// The package snapshot also holds the minified Compose runtime names of x2 (p_2/s_2/o_2 Composer, j_2 and
// u_2 helpers, e1_2/e3_2 MutableState, u1_2 CompositionLocalMap, y1_2 ScopeUpdateScope, a3_2 MutableIntState);
// their members are x2's extensions (import x2.*). Composer and ComposerImpl are the runtime Composer.
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias p_2 = androidx.compose.runtime.Composer
typealias s_2 = androidx.compose.runtime.Composer
typealias o_2 = androidx.compose.runtime.Composer
typealias j_2 = x2.j_2
typealias u_2 = x2.u_2
typealias e1_2 = androidx.compose.runtime.MutableState<Any?>
typealias e3_2 = androidx.compose.runtime.MutableState<Any?>
typealias u1_2 = androidx.compose.runtime.CompositionLocalMap
typealias y1_2 = androidx.compose.runtime.ScopeUpdateScope
typealias a3_2 = androidx.compose.runtime.MutableIntState
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias CompositionLocal<T> = androidx.compose.runtime.CompositionLocal<T>

/**
 * ComposeUpdater = the runtime helpers the restart lambdas call: updateChangedFlags (also adjustFlags), and
 * Updater.set/init on the node being emitted (set/update, setKeyHash/setInt/updateCompoundKeyHash,
 * init/applyBlock/applyNodeCallback/applyUpdate).
 */
object ComposeUpdater {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.y(flags)
    @JvmStatic fun adjustFlags(flags: Int): Int = x2.j_2.y(flags)
    @JvmStatic fun <N, T> set(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N, T> update(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) = x2.j_2.v(value, block, composer)
    @JvmStatic fun <N> setKeyHash(composer: androidx.compose.runtime.Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> setInt(composer: androidx.compose.runtime.Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> updateCompoundKeyHash(composer: androidx.compose.runtime.Composer, hash: Int, block: N.(Int) -> Unit) = x2.j_2.q(composer, hash, block)
    @JvmStatic fun <N> init(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun <N> applyBlock(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun <N> applyNodeCallback(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun <N> applyUpdate(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
    @JvmStatic fun <N> update(composer: androidx.compose.runtime.Composer, block: N.() -> Unit) = x2.j_2.t(composer, block)
}

// ComposerImpl's members under their own names where they are not the Composer's public ones:
// shouldExecute(flag bit, parametersChanged) as x2's O, end(isNode) as x2's p (endNode or endReplaceGroup),
// endGroup(isNode) the same, changedInt = changed(Int).
fun androidx.compose.runtime.Composer.shouldExecute(flags: Int, parametersChanged: Boolean): Boolean =
    parametersChanged || (flags and 1) != 0 || !skipping
fun androidx.compose.runtime.Composer.end(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.endGroup(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun androidx.compose.runtime.Composer.changedInt(value: Int): Boolean = changed(value)

/** ComposerSentinels.empty/Empty/EMPTY = Composer.Empty, the "nothing remembered yet" marker. */
object ComposerSentinels {
    @JvmField val empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val Empty: Any = androidx.compose.runtime.Composer.Empty
    @JvmField val EMPTY: Any = androidx.compose.runtime.Composer.Empty
}

/** ComposeLocals.defaultLocal/traceMarker: x2's u_2.a, a static read the bodies keep that has no effect. */
object ComposeLocals {
    @JvmField val defaultLocal: Any = x2.u_2.a
    @JvmField val traceMarker: Any = x2.u_2.a
}

/** ComposeUtils: updateChangedFlags, updateNode = Updater.set, currentCompositeKeyHash = the composer's compound key hash. */
object ComposeUtils {
    @JvmStatic fun updateChangedFlags(flags: Int): Int = x2.j_2.y(flags)
    @JvmStatic fun <N, T> updateNode(value: T, block: N.(T) -> Unit, composer: androidx.compose.runtime.Composer) = x2.j_2.v(value, block, composer)
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    @JvmStatic fun currentCompositeKeyHash(composer: androidx.compose.runtime.Composer): Int = composer.compoundKeyHash
}

/** ComposeErrors.runtimeError = the runtime's composeRuntimeError. */
object ComposeErrors {
    @JvmStatic
    @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
    fun runtimeError(message: String): Nothing = androidx.compose.runtime.composeRuntimeError(message)
}

/** State = Compose's State; MutableStateImpl = the snapshot MutableState behind mutableStateOf. */
typealias State<T> = androidx.compose.runtime.State<T>
typealias MutableStateImpl<T> = androidx.compose.runtime.MutableState<T>

/** updateBlock = the restart block of a restart scope (ScopeUpdateScope.updateScope); defaultsInvalid() = the composer's defaultsInvalid. */
var androidx.compose.runtime.ScopeUpdateScope.updateBlock: ((androidx.compose.runtime.Composer, Int) -> Unit)?
    get() = null
    set(value) { if (value != null) updateScope(value) }
fun androidx.compose.runtime.Composer.defaultsInvalid(): Boolean = defaultsInvalid

// k3_2 = State (what derivedStateOf returns).
typealias k3_2 = androidx.compose.runtime.State<Any?>
