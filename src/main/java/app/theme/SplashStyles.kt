package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The unfilled part of the white splash and migration progress bars: white at 30%. */
val ProgressTrackColor: Color = Color.White.copy(alpha = 0.3f)

/** Running text, such as the splash tip: the app's body style. */
val bodyTextStyle: TextStyle get() = AppTextStyles.body
