// Stands for Compose foundation's focus interactions: AddEvent = FocusInteraction.Focus, RemoveEvent =
// FocusInteraction.Unfocus (of the Focus it ends).
package app.state2

typealias AddEvent = androidx.compose.foundation.interaction.FocusInteraction.Focus
typealias RemoveEvent = androidx.compose.foundation.interaction.FocusInteraction.Unfocus
