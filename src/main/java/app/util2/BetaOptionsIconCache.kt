package app.util2

import androidx.compose.ui.graphics.vector.ImageVector

/** The menu's beta-options icon, built on first use and kept for later reads. */
object BetaOptionsIconCache {
    var icon: ImageVector? = null
}
