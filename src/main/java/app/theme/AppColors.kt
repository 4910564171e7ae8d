/*
 * Holds colours that do not follow the theme mode. Each one is taken from the light palette, a
 * brand colour of ColorConstants or a fixed value, so dark mode shows them unchanged.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours that screens use the same in both modes. */
object AppColors {
    val accent: Color = ColorConstants.brandAccent
    val background: Color = ColorConstants.lightPalette.background
    val CardSurface: Color = ColorConstants.lightPalette.surface
    val imageBackground: Color = Color.White
    val iconBackground: Color = ColorConstants.lightPalette.surfaceVariant
    val iconTint: Color = ColorConstants.brandAccent
    val textDark: Color = ColorConstants.lightPalette.primaryContent
    val tagBackground: Color = ColorConstants.brandSecondary
    val tagBorder: Color = ColorConstants.lightPalette.outlineVariant
    val badge: Color = ColorConstants.brandSecondary
    val success: Color = ColorConstants.brandTertiary
    /**
     * Black with alpha 0x99, which is 153 of 255, about 60% opacity.
     */
    val overlay: Color = Color(0x99000000)
    val WarningBackground: Color = ColorConstants.lightPalette.alert
}
