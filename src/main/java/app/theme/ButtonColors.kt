/*
 * Holds the colours a button uses; the secondary constructor fills them from a ColorPalette.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ButtonColors(
    val primary: Color,
    val secondary: Color,
    val disabled: Color,
    val text: Color,
    val textDisabled: Color,
    val textPrimary: Color
) {
    /**
     * text reuses the accent that primary also takes, and textPrimary takes the palette
     * background.
     */
    constructor(colors: ColorPalette) : this(
        primary = colors.accent,
        secondary = colors.surface,
        disabled = colors.inactive,
        text = colors.accent,
        textDisabled = colors.textDisabled,
        textPrimary = colors.background
    )
}
