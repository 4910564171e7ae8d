package app.layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

/**
 * Measures how much of each item of a scrolling container is on screen. The container reports its
 * bounds through [onContainerPositioned] (also named [setLayoutBounds]); each item reports its own
 * through [onItemPositioned], and [onVisibilityChanged] gets the item's id with the visible part of
 * its area (0 to 1) whenever that part changes.
 */
class VisibilityTracker(private val onVisibilityChanged: (String, Float) -> Unit) {
    private var container: Rect? = null
    private val items = mutableMapOf<String, Rect>()
    private val reported = mutableMapOf<String, Float>()

    fun onContainerPositioned(coordinates: LayoutCoordinates) {
        container = coordinates.boundsInWindow()
        items.forEach { (id, bounds) -> report(id, bounds) }
    }

    fun setLayoutBounds(coordinates: LayoutCoordinates) = onContainerPositioned(coordinates)

    fun onItemPositioned(id: String, coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInWindow()
        items[id] = bounds
        report(id, bounds)
    }

    /** The part of [bounds] inside the container; nothing is reported before the container is known. */
    private fun report(id: String, bounds: Rect) {
        val area = container ?: return
        val size = bounds.width * bounds.height
        val shown = if (size <= 0f || !area.overlaps(bounds)) 0f else bounds.intersect(area).run { width * height } / size
        if (reported[id] != shown) {
            reported[id] = shown
            onVisibilityChanged(id, shown)
        }
    }
}

/**
 * A tracker that reports the first and last index of the items that are partly on screen instead:
 * each item's id is its index in the list.
 */
fun VisibilityTracker(onVisibleIndicesChanged: (Int, Int) -> Unit): VisibilityTracker {
    val visible = sortedSetOf<Int>()
    return VisibilityTracker { id: String, shown: Float ->
        val index = id.toIntOrNull() ?: return@VisibilityTracker
        if (shown > 0f) visible.add(index) else visible.remove(index)
        if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
    }
}
