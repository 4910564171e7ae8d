/*
 * Wraps content in MaterialTheme with a light or dark colour scheme built from the ColorConstants
 * palettes and the app typography. Theme derives both the scheme and the AdError mode from one
 * flag. It provides the mode through LocalThemeMode outside MaterialTheme, so composables inside
 * can read the Material scheme and isDarkTheme and both agree.
 */
package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView

// Only these roles come from the palette; the others keep the Material defaults
private val lightTheme = lightColorScheme(
    primary = ColorConstants.lightPalette.accent,
    secondary = ColorConstants.lightPalette.accent,
    onSecondaryContainer = ColorConstants.lightPalette.accent,
    background = ColorConstants.lightPalette.background,
    onBackground = ColorConstants.lightPalette.primaryContent,
    surface = ColorConstants.lightPalette.surface,
    onSurface = ColorConstants.lightPalette.secondaryContent,
    surfaceVariant = ColorConstants.lightPalette.surfaceVariant,
    surfaceTint = ColorConstants.lightPalette.surface,
    outlineVariant = ColorConstants.lightPalette.outlineVariant
)

/**
 * Maps the same roles as the light scheme but from darkPalette; a role added to only one scheme
 * leaves the two modes mismatched for that role.
 */
private val darkTheme = darkColorScheme(
    primary = ColorConstants.darkPalette.accent,
    secondary = ColorConstants.darkPalette.accent,
    onSecondaryContainer = ColorConstants.darkPalette.accent,
    background = ColorConstants.darkPalette.background,
    onBackground = ColorConstants.darkPalette.primaryContent,
    surface = ColorConstants.darkPalette.surface,
    onSurface = ColorConstants.darkPalette.secondaryContent,
    surfaceVariant = ColorConstants.darkPalette.surfaceVariant,
    surfaceTint = ColorConstants.darkPalette.surface,
    outlineVariant = ColorConstants.darkPalette.outlineVariant
)

@Composable
fun Theme(
    useDarkTheme: Boolean = false,
    content: @Composable () -> Unit
) {
    // With the default false, callers get light mode unless they pass true; this function does not
    // read the system setting.
    val themeMode = if (useDarkTheme) AdError.DARK else AdError.LIGHT

    // Seleccionar el tema apropiado
    val colorRef = if (useDarkTheme) darkTheme else lightTheme
    
    val view = LocalView.current
    // isInEditMode is true when the view is rendered in a layout preview.
    if (!view.isInEditMode) {
        SideEffect {

        }
    }

    // The mode must be provided here, around MaterialTheme, so that everything in content sees the
    // value that matches colorRef.
    CompositionLocalProvider(
        LocalThemeMode provides themeMode
    ) {
        // typography is the top-level value defined in TypographyKt.
        MaterialTheme(
            colorScheme = colorRef,
            typography = typography,
            content = content
        )
    }
}
