// Stands for Compose runtime names under the package snapshot: ComponentHost is DisposableEffectScope,
// MutableState is MutableState.
package snapshot

typealias ComponentHost = androidx.compose.runtime.DisposableEffectScope
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
