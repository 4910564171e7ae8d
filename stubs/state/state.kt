// Stands for the name the native view gives its lead form state under the package state
// (LeadformState, app.csm.Dispatcher of kind 7).
package state

import androidx.compose.runtime.DisposableEffectScope

typealias LeadformState = app.csm.Dispatcher
