package app.theme

import androidx.compose.ui.graphics.Color

/** Colours read outside composition, where no theme mode is known: the light palette's. */
object ThemeColors {
    /** The colour of drawn icons (the folder page's link icon). */
    val iconColor: Color get() = ColorConstants.lightPalette.iconTint
}
