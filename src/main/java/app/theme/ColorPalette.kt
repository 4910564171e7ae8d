package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colour roles of one theme mode. ThemeKt maps them onto the Material scheme; ButtonColors and
 * ContentColors onto their own roles; screens read them through currentTheme().colors.
 */
data class ColorPalette(
    val accent: Color,
    val background: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val outlineVariant: Color,
    val primaryContent: Color,
    val secondaryContent: Color,
    val inactive: Color,
    val textDisabled: Color,
    val alert: Color,
    val link: Color,
) {
    val onSurface: Color get() = secondaryContent

    val divider: Color get() = outlineVariant

    val iconTint: Color get() = primaryContent

    val cardBackground: Color get() = surface

    /** The background of a screen's header (the colour groups' header background). */
    val headerBackground: Color get() = AppColorGroups(this).backgrounds.header
}
