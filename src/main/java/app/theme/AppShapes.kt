package app.theme

/** Some screens name the app's text styles AppShapes: they are [AppTypography]. */
typealias AppShapes = AppTypography
