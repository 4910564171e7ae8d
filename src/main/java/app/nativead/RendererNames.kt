package app.nativead

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import be.pellatix.advertising.banner.nativerenderer.Color

// The names the native template's components give the renderer base, the themed colour and the size
// modifiers of NativeAdRenderer's companion.

/** The renderer base, as the label components name it. */
typealias ViewModel = NativeAdRenderer

/** The template colour for the current night mode (app.util2.resolveColor). */
@Composable
fun resolveColor(color: Color): androidx.compose.ui.graphics.Color = app.util2.resolveColor(color)

@Composable
fun Color.toComposeColor(): androidx.compose.ui.graphics.Color = app.util2.resolveColor(this)

/** A width of [width], else [defaultWidth], capped at [max] dp, else the full width. */
fun Modifier.modelWidthDefault(width: Dp?, defaultWidth: Dp?, max: Number?): Modifier =
    NativeAdRenderer.modelWidthDefault(this, width, defaultWidth, max?.toDouble())

/** A height of [height], else [defaultHeight], capped at [max] dp. */
fun Modifier.modelHeight(height: Dp?, defaultHeight: Dp?, max: Number?): Modifier =
    NativeAdRenderer.modelHeight(this, height, defaultHeight, max?.toDouble())

fun Modifier.modifyWidth(width: Dp?, defaultWidth: Dp?, max: Number?): Modifier = modelWidthDefault(width, defaultWidth, max)

fun Modifier.modifyHeight(height: Dp?, defaultHeight: Dp?, max: Number?): Modifier = modelHeight(height, defaultHeight, max)

/** A width of [width], else [defaultWidth], capped at [max] dp; without any, the content's own. */
fun Modifier.constrainWidth(width: Dp?, defaultWidth: Dp?, max: Number?): Modifier =
    NativeAdRenderer.modelWidth(this, width, defaultWidth, max?.toDouble(), Modifier)

fun Modifier.constrainHeight(height: Dp?, defaultHeight: Dp?, max: Number?): Modifier = modelHeight(height, defaultHeight, max)

/** Tells [onChange] whether any part of the element is in the window, on each layout. */
fun Modifier.onVisibilityChanged(onChange: (Boolean) -> Unit): Modifier =
    onGloballyPositioned { coordinates -> onChange(coordinates.boundsInWindow().height > 0f) }

/** The image loader's settings of the image component: hardware bitmaps may be switched off (they cannot be drawn in software). */
class DataProducer {
    companion object {
        var hardwareDisabled: Boolean = false
    }
}
