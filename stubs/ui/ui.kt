// Stands for Compose ui: ui.UiModifier = the Modifier companion.
package ui

typealias UiModifier = androidx.compose.ui.Modifier.Companion
