package theme

/** The app.theme names under the theme package that some screens import. */
typealias AppTheme = app.theme.AppTheme
typealias AppTypography = app.theme.AppTypography
typealias AppColors = app.theme.AppColors

/** The app's font families: [primary] is the one of its body text. */
object AppFonts {
    val primary: androidx.compose.ui.text.font.FontFamily? get() = app.theme.AppTypography.body.fontFamily
}
