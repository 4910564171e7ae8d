package designsystem

import androidx.compose.runtime.Composable
import be.pellatix.advertising.banner.nativerenderer.Color

/** The template colour for the current night mode, as the container components name app.util2.resolveColor. */
@Composable
fun parseColor(color: Color): androidx.compose.ui.graphics.Color = app.util2.resolveColor(color)
