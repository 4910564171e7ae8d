package app.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The name screens use for [Theme]: `AppTheme { ... }` wraps content in Theme, `AppTheme.current`
 * is the mode in use and `AppTheme.colors` its palette grouped by the role screens read it in.
 */
object AppTheme {
    /** Wraps [content] in [Theme]; dark follows the system setting unless [useDarkTheme] is given. */
    @Composable
    operator fun invoke(
        useDarkTheme: Boolean = isSystemInDarkTheme(),
        layoutState: m20.DeviceType? = null,
        content: @Composable () -> Unit
    ) = Theme(useDarkTheme = useDarkTheme, content = content)

    val current: AdError
        @Composable @ReadOnlyComposable get() = LocalThemeMode.current

    /** The same mode, for the callers that call it. */
    @Composable
    @ReadOnlyComposable
    fun current(): AdError = LocalThemeMode.current

    /** The same mode, for decompiled callers that hand over their composer. */
    @OptIn(InternalComposeApi::class)
    fun current(composer: Composer): AdError = composer.consume(LocalThemeMode)

    val theme: AdError
        @Composable @ReadOnlyComposable get() = LocalThemeMode.current

    val colors: AppColorGroups
        @Composable @ReadOnlyComposable get() = AppColorGroups(LocalThemeMode.current.colors)
}

/** The content colours of a mode, as decompiled callers read them from `AppTheme.current(composer)`. */
val AdError.textColors: ContentColors get() = ContentColors(colors)

/** Roles under the names some callers of `AppTheme.current` read from the palette. */
val ColorPalette.primary: Color get() = primaryContent
val ColorPalette.secondary: Color get() = secondaryContent
val ColorPalette.headerBackground: Color get() = surface

/**
 * The palette of one mode grouped by role. Most callers read `colors.surface` and
 * `colors.background` as groups; the few that read them as one colour use `AppTheme.current.colors`.
 */
class AppColorGroups(val palette: ColorPalette) {
    class Text(val primary: Color, val secondary: Color, val accent: Color, val placeholder: Color,
               val label: Color, val highlight: Color, val error: Color)
    class Surface(val container: Color, val outline: Color, val field: Color, val listItem: Color, val border: Color)
    class Brand(val primary: Color)
    class Neutral(val icon: Color, val background: Color, val text: Color, val divider: Color,
                  val surface: Color, val content: Color, val border: Color)
    class Accent(val content: Color)
    class Chip(val selected: Color, val unselected: Color)
    class Lines(val brandSecondary: Color)
    class Backgrounds(val header: Color, val brandPrimary: Color)
    class Background(val surface: Color, val label: Color, val divider: Color)

    val text = Text(palette.primaryContent, palette.secondaryContent, palette.accent, palette.inactive,
        palette.secondaryContent, palette.accent, palette.alert)
    val surface = Surface(palette.surface, palette.outlineVariant, palette.surfaceVariant, palette.surface,
        palette.outlineVariant)
    val brand = Brand(palette.accent)
    val brandPrimary: Color get() = ColorConstants.brandPrimary
    val content = ContentColors(palette)
    val neutral = Neutral(palette.iconTint, palette.background, palette.primaryContent, palette.divider,
        palette.surface, palette.secondaryContent, palette.outlineVariant)
    val accent = Accent(ColorConstants.invertedContent)
    val chip = Chip(ColorConstants.invertedContent, palette.accent)
    val lines = Lines(ColorConstants.brandSecondary)
    val backgrounds = Backgrounds(palette.surface, ColorConstants.brandPrimary)
    val background = Background(palette.surface, palette.surfaceVariant, palette.divider)
}
