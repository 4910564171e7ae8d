package app.theme

import androidx.compose.ui.graphics.vector.ImageVector

/** Theme assets built on first use and kept: the menu's dark-mode icon. */
object Theme {
    var darkModeIcon: ImageVector? = null
}
