/*
 * Defines the kinds of action buttons that can be shown, each paired with its click handler.
 */
package nl.alroren.navigation.scaffold

import androidx.compose.ui.graphics.vector.ImageVector

sealed interface ActionItem {
    data class Favorite(val isSelected: Boolean, val onClick: () -> Unit) : ActionItem
    data class Icon(val icon: ImageVector, val accessibilityLabel: String, val onClick: () -> Unit) : ActionItem
}
