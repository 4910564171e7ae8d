package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

/** The placeholder logo of a loyalty card without one, built on first use and kept. */
var cachedLogoPlaceholder: ImageVector? = null
