// Stands for Compose runtime state under the package state: DisposableScope is DisposableEffectScope,
// ReadableState/StateValue State, WritableState and SnapshotWritableState MutableState, WritableFloatState and
// FloatStateImpl MutableFloatState (setFloat sets its floatValue).
package state

typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
typealias ReadableState = androidx.compose.runtime.State<Any?>
typealias StateValue<T> = androidx.compose.runtime.State<T>
typealias WritableState = androidx.compose.runtime.MutableState<Any?>
typealias SnapshotWritableState = androidx.compose.runtime.MutableState<Any?>
typealias WritableFloatState = androidx.compose.runtime.MutableFloatState
typealias FloatStateImpl = androidx.compose.runtime.MutableFloatState

fun androidx.compose.runtime.MutableFloatState.setFloat(value: Float) {
    floatValue = value
}
