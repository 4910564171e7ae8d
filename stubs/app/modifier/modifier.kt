// Stand-in: UiModifier is Compose ui's Modifier (as a value, its companion: the empty modifier).
package app.modifier

typealias UiModifier = androidx.compose.ui.Modifier
