/*
 * Exposes the brand colours, the current light or dark mode and a gradient background for
 * composables. The mode travels through LocalThemeMode, which currentTheme and isDarkTheme read,
 * so they show only a mode that an enclosing provider sets, and LIGHT otherwise.
 */
@file:JvmName("ColorsKt")

package app.theme

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val brandPrimary = ColorConstants.brandPrimary
val brandSecondary = ColorConstants.brandSecondary
val brandTertiary = ColorConstants.brandTertiary
val brandAccent = ColorConstants.brandAccent

val LocalThemeMode = androidx.compose.runtime.staticCompositionLocalOf { AdError.LIGHT }

/**
 * Linear gradient from brandAccent to a fixed second colour; with no start or end given, it spans
 * the whole drawn area diagonally.
 */
val gradientBrush = Brush.linearGradient(
    colors = listOf(
        brandAccent,
        Color(0xFF8961D8)
    )
)

/**
 * composed builds the modifier per use site, and alpha 1.0f draws the gradient fully opaque.
 */
fun Modifier.gradientModifier() =
    composed { background(brush = gradientBrush, alpha = 1.0f) }

@Composable
fun currentTheme(): AdError = LocalThemeMode.current

@Composable
fun isDarkTheme(): Boolean = LocalThemeMode.current == AdError.DARK

/** The brand-coloured roles (splash and onboarding placeholder backgrounds), the same in both modes. */
object BrandColors {
    val background: Color = ColorConstants.brandPrimary
}

val AdError.brandColors: BrandColors get() = BrandColors

/** Plain black, the offers tab's title colour. */
val MyBlack = Color(0xFF000000)
