// Stand-in: CanvasDrawer, a drawing-callback shape the merged code only type-checks; OffsetHelper (below)
// reads Compose layout coordinates.
package app.ui3

import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.LayoutCoordinates

abstract class CanvasDrawer

// OffsetHelper.heightBits packs the position of Compose LayoutCoordinates in the root (x high, y low) and
// rootOf finds the root coordinates.

object OffsetHelper {
    fun heightBits(coordinates: LayoutCoordinates): Long {
        val p = coordinates.positionInRoot()
        return (p.x.toRawBits().toLong() shl 32) or (p.y.toRawBits().toLong() and 0xFFFFFFFFL)
    }

    fun rootOf(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()
}

