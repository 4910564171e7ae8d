package color

import androidx.compose.runtime.Composable
import be.pellatix.advertising.banner.nativerenderer.Color

/** The template colour for the current night mode, as the column component names app.util2.resolveColor. */
@Composable
fun resolveColor(color: Color): androidx.compose.ui.graphics.Color = app.util2.resolveColor(color)
