package app.theme

/**
 * The theme mode that Theme provides through LocalThemeMode, with the palette of that mode.
 */
enum class AdError(val colors: ColorPalette) {
    LIGHT(ColorConstants.lightPalette),
    DARK(ColorConstants.darkPalette),
}
