package theme

import androidx.compose.ui.Modifier
import app.theme.gradientModifier

/** The gradient background of a selected chip: app.theme's gradient modifier. */
fun Modifier.selectedGradient(): Modifier = gradientModifier()
