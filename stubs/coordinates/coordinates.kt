// Stands for Compose UI's LayoutCoordinates helpers (androidx.compose.ui.layout), filed under
// coordinates.LayoutExtensions: boundsOf = the bounds of a LayoutCoordinates, taken as boundsInWindow()
// (its one caller keeps the result in a state and names no more), onPositioned = Modifier.onGloballyPositioned.
package coordinates

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned

object LayoutExtensions {
    fun boundsOf(coordinates: LayoutCoordinates): Rect = coordinates.boundsInWindow()

    @Suppress("UNCHECKED_CAST")
    fun onPositioned(modifier: Modifier, onPositioned: (Any?) -> Any?): Modifier =
        modifier.onGloballyPositioned { onPositioned(it) }
}
