package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The unfilled part of the splash and migration progress bars: the theme's accent at 30%. */
val ProgressTrackColor: Color @Composable get() = currentTheme().colors.accent.copy(alpha = 0.3f)

/** Running text, such as the splash tip: the app's body style. */
val bodyTextStyle: TextStyle get() = AppTextStyles.body
