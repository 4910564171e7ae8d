/*
 * Acts as one function object whose behaviour depends on kind: it records a layout width, builds a
 * magnifier modifier, or records the magnifier's size. The kind-1 branch creates a kind-2 instance
 * with the same density and state, so the magnifier's size reports land in the same MutableState.
 * That state holds a Dp from kind 0 but an IntSize from kind 2, which is why it is typed Any.
 */
package app.compose

import androidx.compose.foundation.magnifier
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import app.logging.Logger
import app.magnifier.SourceCenter

// kind 0: stores the laid-out width, 1: builds the magnifier modifier, else: stores the magnifier size in pixels
class GridSizeCallback(
    val density: Density,
    val state: MutableState<Any>,
    val kind: Int,
) : (Any?) -> Any {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any {
        when (kind) {
            0 -> {
                val coordinates = arg as LayoutCoordinates
                val width = with(density) { coordinates.size.width.toDp() }
                Logger.instance.log("positioned width = $width")
                state.value = width
                return Unit
            }
            1 -> {
                val center = arg as () -> Offset
                return Modifier.magnifier(
                    sourceCenter = SourceCenter(2, center),
                    onSizeChanged = GridSizeCallback(density, state, 2) as (DpSize) -> Unit,
                )
            }
            else -> {
                // Each Dp side is rounded to whole pixels with the current density; for example,
                // at density 2 a width of 50.2.dp is 100.4 px and is stored as 100.
                val size = arg as DpSize
                state.value = IntSize(
                    with(density) { size.width.roundToPx() },
                    with(density) { size.height.roundToPx() }
                )
                return Unit
            }
        }
    }

}
