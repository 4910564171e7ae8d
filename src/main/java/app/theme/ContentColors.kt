/*
 * Groups the content colour roles; the secondary constructor fills them from a ColorPalette.
 */
package app.theme

import androidx.compose.ui.graphics.Color

data class ContentColors(
    val accent: Color,
    val primary: Color,
    val secondary: Color,
    val inactive: Color,
    val inverted: Color,
    val alert: Color,
    val link: Color
) {
    /**
     * Every role comes from the passed palette except inverted, which always takes the single
     * ColorConstants value whatever palette is given.
     */
    constructor(colors: ColorPalette) : this(
        accent = colors.accent,
        primary = colors.primaryContent,
        secondary = colors.secondaryContent,
        inactive = colors.inactive,
        inverted = ColorConstants.invertedContent,
        alert = colors.alert,
        link = colors.link
    )
}
