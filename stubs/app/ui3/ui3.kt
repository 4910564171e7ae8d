// Stand-in: CanvasDrawer, a drawing-callback shape the merged code only type-checks; ScreenEvent and
// OffsetHelper (below) stand for Compose layout coordinates.
package app.ui3

import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot

abstract class CanvasDrawer

// ScreenEvent is Compose's LayoutCoordinates; OffsetHelper.heightBits packs its position in the root
// (x high, y low) and rootOf finds the root coordinates.
typealias ScreenEvent = androidx.compose.ui.layout.LayoutCoordinates

object OffsetHelper {
    fun heightBits(coordinates: ScreenEvent): Long {
        val p = coordinates.positionInRoot()
        return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun rootOf(coordinates: ScreenEvent): ScreenEvent = coordinates.findRootCoordinates()
}

// e0_2 is Compose's LayoutCoordinates too (what VisibilityTracker.setLayoutBounds receives).
typealias e0_2 = androidx.compose.ui.layout.LayoutCoordinates
