/*
 * Holds the lookahead-pass measure result, position and alignment lines for a node coordinator,
 * forwarding density, font scale, parent data and layout direction to the wrapped coordinator.
 * Placement runs placeAt, then setPosition, then replaceChildren. setPosition notifies the
 * lookahead pass delegate and alignment lines when the position changes. updateMeasureResult must
 * run before measureResult is read, or the getter throws. offsetFromAncestor walks outward through
 * the outer coordinators, summing positions.
 */
package app.layout.lookahead

import app.ui3.LookaheadCoordinates
import app.ui3.Measurable
import app.ui3.MeasureResult
import androidx.compose.ui.layout.LayoutCoordinates
import app.util3.ArgumentHelpers
import collection.CacheMap
import density.LayoutDirection
import density.OffsetCalculator
import java.util.LinkedHashMap

// Placeable used during the lookahead pass, backed by a node coordinator
internal abstract class LookaheadDelegate(
    val wrapped: NodeCoordinator
) : LookaheadCapablePlaceable(), Measurable {

    val lookaheadScope = LookaheadCoordinates(this)
    override val scope: LayoutCoordinates
        get() = lookaheadScope
    val cacheHolder = CacheMap()

    // Alignment lines of the last measure result that was applied
    private var cachedAlignmentLines: LinkedHashMap<Any, Any?>? = null

    private var _measureResult: MeasureResult? = null

    /**
     * Throws until updateMeasureResult has stored a non-null result.
     */
    override val measureResult: MeasureResult
        get() = _measureResult ?: throw ArgumentHelpers.createFromName("LookaheadDelegate has not been measured yet when measureResult is requested.")

    override val hasMeasureResult: Boolean
        get() = _measureResult != null

    override val isValid: Boolean
        get() = true

    override fun getParentData(): Any? = wrapped.getParentData()

    private var position: Long = 0L

    override val node: LayoutNode
        get() = wrapped.layoutNode

    override val density: Float
        get() = wrapped.density

    override val fontScale: Float
        get() = wrapped.fontScale

    override fun getPosition(): Long {
        return position
    }

    override val layoutDirection: LayoutDirection
        get() = wrapped.layoutNode.layoutDirection

    /**
     * Goes outward through the outer coordinator; null when there is none.
     */
    override val nextCoordinator: LookaheadCapablePlaceable?
        get() = wrapped.outerCoordinator?.lookaheadDelegate

    /**
     * Goes inward through the inner coordinator; null when there is none.
     */
    override val prevCoordinator: LookaheadCapablePlaceable?
        get() = wrapped.innerCoordinator?.lookaheadDelegate

    open fun replaceChildren() {
        measureResult.placeChildren()
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: ((Any?) -> Unit)?) {
        setPosition(position)
        // A shallow placement only records the position; children are not placed.
        if (isShallowPlacing) {
            return
        }
        replaceChildren()
    }

    override fun placeSelf() {
        placeAt(position, 0f, null)
    }

    fun setPosition(newPosition: Long) {
        // An unchanged position skips the notifications, but rulers are still captured below.
        if (!OffsetCalculator.areEqual(position, newPosition)) {
            position = newPosition
            val layer = wrapped.layoutNode.layoutDelegate.lookaheadPassDelegate
            layer?.onPositionChanged()
            LookaheadCapablePlaceable.invalidateAlignmentLinesFromPositionChange(wrapped)
        }
        if (!isPlacingForAlignment) {
            // Reads measureResult, so this throws if the delegate has not been measured.
            captureRulers(measureResult)
        }
    }

    fun offsetFromAncestor(ancestor: LookaheadDelegate, shouldUsePlacers: Boolean): Long {
        var offset = 0L
        var current = this
        while (current != ancestor) {
            // When shouldUsePlacers is true, delegates placed under the motion frame of reference
            // add nothing to the offset.
            if (!current.isPlacedUnderMotionFrameOfReference || !shouldUsePlacers) {
                offset = OffsetCalculator.add(offset, current.position)
            }
            // The ancestor must lie on the outward chain; otherwise a missing coordinator or
            // delegate throws here.
            current = current.wrapped.outerCoordinator!!.lookaheadDelegate!!
        }
        return offset
    }

    companion object {
        internal fun updateMeasureResult(delegate: LookaheadDelegate, type: MeasureResult?) {
            if (type != null) {
                // width in the high 32 bits, height in the low 32 bits
                delegate.setMeasuredSize((type.height.toLong() and 0xffffffffL) or (type.width.toLong() shl 32))
            } else {
                delegate.setMeasuredSize(0L)
            }

            if (delegate._measureResult != type && type != null) {
                val cachedLines = delegate.cachedAlignmentLines
                // Since && binds tighter than ||, this is skipped only when both the cached and
                // the new lines are empty.
                if (cachedLines != null && !cachedLines.isEmpty() || !type.alignmentLines.isEmpty()) {
                    if (type.alignmentLines != cachedLines) {
                        // Requires a lookahead pass delegate, else this throws.
                        delegate.wrapped.layoutNode.layoutDelegate.lookaheadPassDelegate!!.alignmentLines.onAlignmentsChanged()
                        val aligns = (delegate.cachedAlignmentLines
                            ?: LinkedHashMap<Any, Any?>().also { delegate.cachedAlignmentLines = it })
                        aligns.clear()
                        aligns.putAll(type.alignmentLines)
                    }
                }
            }
            // A null result is stored as well, so hasMeasureResult becomes false.
            delegate._measureResult = type
        }
    }
}
