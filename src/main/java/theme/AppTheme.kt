package theme

/** The app.theme names under the theme package that some screens import. */
typealias AppTheme = app.theme.AppTheme
typealias AppTypography = app.theme.AppTypography
typealias AppColors = app.theme.AppColors
