// Stands for Compose runtime state under the package state: DisposableScope is DisposableEffectScope.
package state

typealias DisposableScope = androidx.compose.runtime.DisposableEffectScope
