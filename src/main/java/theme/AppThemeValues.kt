package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AdError
import app.theme.AppColorGroups

/** The colours that screens read through appTheme().colors, over the palette of the mode in use. */
class AppThemeColors(mode: AdError) {
    private val groups = AppColorGroups(mode.colors)
    val background: Color = mode.colors.background
    val headerBackground: Color = groups.backgrounds.header
    /** The backdrop of an ad slot (Material's blue 400), the same in both modes. */
    val blue400: Color = Color(0xFF42A5F5)
}

/** The theme of the nearest app.theme Theme as screens read it: its colours and text colours. */
class AppThemeValues(mode: AdError) {
    val colors = AppThemeColors(mode)
    val textColors: AppColorGroups.Text = AppColorGroups(mode.colors).text
}

@Composable
fun appTheme(): AppThemeValues = AppThemeValues(app.theme.currentTheme())

/** The colour groups (text, surfaces, ...) of the theme mode in use. */
@Composable
fun appColors(): AppColorGroups = AppColorGroups(app.theme.currentTheme().colors)
