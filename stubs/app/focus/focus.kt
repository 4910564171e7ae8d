// Stands for Compose ui's FocusState, named app.focus.FocusStateHolder and FocusStateValue.
package app.focus

typealias FocusStateHolder = androidx.compose.ui.focus.FocusState
typealias FocusStateValue = androidx.compose.ui.focus.FocusState
