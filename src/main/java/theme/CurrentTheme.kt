package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AdError
import app.theme.ColorPalette

/** A screen surface's colours. */
class SurfaceColors(val background: Color)

/** The accent colour (progress, highlights). */
class AccentColors(val color: Color)

/** The colour groups of the theme mode in use, over the palette of app.theme's [AdError]. */
class CurrentTheme(val mode: AdError) {
    val colors: ColorPalette get() = mode.colors
    val surface: SurfaceColors get() = SurfaceColors(colors.background)
    val accent: AccentColors get() = AccentColors(colors.accent)
}

/** The colour groups of the theme mode that the nearest app.theme Theme provides. */
@Composable
fun currentTheme(): CurrentTheme = CurrentTheme(app.theme.currentTheme())
