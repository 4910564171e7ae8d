// Stands for Compose runtime state under the package state: DisposableEffectScope is DisposableEffectScope; and
// the name the native view gives its lead form state (app.csm.Dispatcher of kind 7).
package state

import androidx.compose.runtime.DisposableEffectScope


typealias LeadformState = app.csm.Dispatcher
