package app.layout

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import app.folder5.OfferId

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

    /**
     * Shows [content] (a composable lambda) as the item [id], whose bounds it reports; a composable as the
     * decompiled lists call it, with the caller's composer and flags.
     */
    fun track(id: String, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) = app.util2.inComposer(composer) {
        androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.onGloballyPositioned { onItemPositioned(id, it) }) {
            @Suppress("UNCHECKED_CAST")
            (content as @androidx.compose.runtime.Composable () -> Unit)()
        }
    }

    /** Shows [content] as the digital-native offer [data], whose bounds it reports under the offer's reference. */
    @androidx.compose.runtime.Composable
    fun trackVisibility(data: nl.alroren.data.greenfield.Offer, content: @androidx.compose.runtime.Composable () -> Unit) =
        androidx.compose.foundation.layout.Box(androidx.compose.ui.Modifier.onGloballyPositioned { onItemPositioned(data.ref, it) }) { content() }

    /** The same for an offer, tracked by its id. */
    fun track(id: OfferId, content: Any, composer: androidx.compose.runtime.Composer, changed: Int) = track(id.value, content, composer, changed)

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
fun visibleIndicesTracker(onVisibleIndicesChanged: (Int, Int) -> Unit): VisibilityTracker {
    val visible = sortedSetOf<Int>()
    return VisibilityTracker { id: String, shown: Float ->
        val index = id.toIntOrNull() ?: return@VisibilityTracker
        if (shown > 0f) visible.add(index) else visible.remove(index)
        if (visible.isNotEmpty()) onVisibleIndicesChanged(visible.first(), visible.last())
    }
}

/** A tracker of offers: an offer counts as visible while at least half of it is on screen. */
fun VisibilityTracker(onOfferVisibilityChanged: (OfferId, Boolean) -> Unit): VisibilityTracker =
    VisibilityTracker { id: String, shown: Float -> onOfferVisibilityChanged(OfferId(id, null), shown >= 0.5f) }
