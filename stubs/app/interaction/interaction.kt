// Stand-in: Clickables.clickable(modifier, enabled, onClickLabel, role, onClick, $default) = foundation's
// Modifier.clickable; the mask's bits 0-2 leave enabled (true), onClickLabel and role at their defaults.
package app.interaction

import androidx.compose.foundation.clickable

object Clickables {
    @JvmStatic fun clickable(
        modifier: androidx.compose.ui.Modifier, enabled: Boolean, onClickLabel: String?, role: androidx.compose.ui.semantics.Role?,
        onClick: () -> Unit, default: Int,
    ): androidx.compose.ui.Modifier = modifier.clickable(
        enabled = if (default and 1 != 0) true else enabled,
        onClickLabel = if (default and 2 != 0) null else onClickLabel,
        role = if (default and 4 != 0) null else role,
        onClick = onClick,
    )
}
