/*
 * Caches what a draw block produces and replays it on each draw. The first onDraw after a reset
 * runs drawBlock on the CanvasScope inside ContextMenuLookup.observeReads, and the block must set
 * cache.result; later draws reuse that result. Reset, remeasure, measure change, layout direction
 * change and detach from draw all call reset, which disposes any resources, clears the result and
 * invalidates drawing.
 */
package app.draw

import app.layout.lookahead.ContextMenuLookup
import app.layout.lookahead.DrawModifierNodeLike
import app.layout.lookahead.DrawWrapper
import app.layout.lookahead.LayoutAwareNodeLike
import app.layout.lookahead.NodeTraversal
import androidx.compose.ui.unit.Density
import density.LayoutDirectionValue
import functional.NodeLink
import units.SizeConversions

class DrawingNode(
    private val cache: CanvasScope,
    var drawBlock: CanvasScope.() -> Unit,
) : NodeLink(), DrawModifierNodeLike, LayoutAwareNodeLike, DrawCacheNodeLike {
    private var drawn: Boolean = false

    private var resources: Resources? = null

    init {
        // Gives the scope a back reference to this node before any block runs against it.
        cache.node = this
    }

    override fun onReset() {
        reset()
    }

    override fun onRemeasured() {
        reset()
    }

    override fun onMeasureChanged() {
        reset()
    }

    override fun onDetach() {
        resources?.dispose()
    }

    override fun onDetachFromDraw() {
        reset()
    }

    fun reset() {
        resources?.dispose()
        drawn = false
        cache.result = null
        ContextMenuLookup.invalidateDraw(this)
    }

    override val density: Density get() = NodeTraversal.requireLayoutNode(this).density

    override fun onDraw(drawWrapper: DrawWrapper) {
        if (!drawn) {
            cache.result = null
            ContextMenuLookup.observeReads(this) { drawBlock(cache) }
            if (cache.result == null) {
                // The block has to store a result through the scope; otherwise there would be
                // nothing to replay.
                error("DrawResult not defined, did you forget to call onDraw?")
            }
            drawn = true
        }

        cache.result!!.draw(drawWrapper)
    }

    override val layoutDirection: LayoutDirectionValue
        get() = NodeTraversal.requireLayoutNode(this).layoutDirection

    override fun onLayoutDirectionChanged() {
        reset()
    }

    override fun onSize(): Long {
        return SizeConversions.toSize(NodeTraversal.requireCoordinator(this, 4).size)
    }
}
