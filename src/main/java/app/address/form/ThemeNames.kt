package app.address.form

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import app.theme.AppTextStyles
import app.theme.ColorPalette
import app.theme.currentTheme as currentMode

// The theme names the page and image composables of this package read (ContentComposables),
// over the palette of the app.theme mode in use.

/** Content colours: icon tint and secondary text. */
class ContentThemeColors(val icon: Color, val secondaryText: Color)

/** Background colours: the image placeholder, its shimmer highlight and the tab bar. */
class BackgroundThemeColors(val placeholder: Color, val placeholderHighlight: Color, val tabBar: Color)

class PageTheme(palette: ColorPalette) {
    val contentColors = ContentThemeColors(palette.iconTint, palette.secondaryContent)
    val backgroundColors = BackgroundThemeColors(palette.surfaceVariant, palette.surface, palette.surface)
}

val currentTheme: PageTheme
    @Composable get() = PageTheme(currentMode().colors)

/** Text styles of the image states. */
object AppShapes {
    val caption: TextStyle get() = AppTextStyles.compact
}

/** The shimmer colours of a page loading over a dark background. */
object ShimmerColors {
    class Pair(val base: Color, val highlight: Color)

    val Dark = Pair(Color(0xFF2B2B2B), Color(0xFF444444))
}
