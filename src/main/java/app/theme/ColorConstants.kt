/*
 * Holds the brand colours and the light and dark palettes that the theme modes carry. All colours
 * are ARGB hex values, and all of them here are fully opaque.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The fixed brand colours and the light and dark palettes.
 */
object ColorConstants {
    val brandPrimary = Color(0xFF5B2FC2)
    val brandSecondary = Color(0xFFFFD23F)
    val brandTertiary = Color(0xFF2FB380)
    val brandAccent = Color(0xFF6B3FE0)

    // Text on an accent-coloured surface, the same in both modes.
    val invertedContent = Color(0xFFFFFFFF)

    /**
     * The light palette reuses brandAccent as its accent, so changing the brand accent changes
     * both.
     */
    val lightPalette = ColorPalette(
        accent = brandAccent,
        background = Color(0xFFF4F3F8),
        surface = Color(0xFFFFFFFF),
        surfaceVariant = Color(0xFFECEAF2),
        outlineVariant = Color(0xFFDAD7E3),
        primaryContent = Color(0xFF1B1725),
        secondaryContent = Color(0xFF4A4657),
        inactive = Color(0xFFB9B5C5),
        textDisabled = Color(0xFF8C889A),
        alert = Color(0xFFD32F2F),
        link = Color(0xFF3D5AFE),
    )

    /**
     * The dark palette sets its own accent rather than brandAccent, and uses the light palette's
     * background colour as its primary content.
     */
    val darkPalette = ColorPalette(
        accent = Color(0xFF9D7BFF),
        background = Color(0xFF121017),
        surface = Color(0xFF1E1B26),
        surfaceVariant = Color(0xFF2A2633),
        outlineVariant = Color(0xFF3A3545),
        primaryContent = Color(0xFFF4F3F8),
        secondaryContent = Color(0xFFCAC6D6),
        inactive = Color(0xFF5E596B),
        textDisabled = Color(0xFF7D788A),
        alert = Color(0xFFFF6B6B),
        link = Color(0xFF8C9EFF),
    )
}
