// Stand-in: PreparedSelection, the selection shape the merged text-editing lambdas name under app.navigation3.
package app.navigation3

import androidx.compose.ui.layout.boundsInWindow

abstract class PreparedSelection : input.SelectionBase()

// f1_2 is the shape of Compose foundation's internal TextFieldSelectionManager as a merged lambda names it:
// p() its value (a = text, b = selection), c its onValueChange, t(state) sets the handle state, g the
// request receiver; f1_2.g(text, selection) builds a value. Nothing in the build constructs it.
abstract class f1_2 {
    abstract fun p(): Value

    abstract val c: (Value) -> Unit

    abstract fun t(state: z1.h0_2)

    abstract val g: Any?

    /** i(value): the hide-toolbar call the text-field focus body (OfferListBuilder mode 1) makes on a focus loss. */
    abstract fun i(value: Any?)

    data class Value(val a: androidx.compose.ui.text.AnnotatedString, val b: androidx.compose.ui.text.TextRange)

    companion object {
        fun g(text: androidx.compose.ui.text.AnnotatedString, selection: androidx.compose.ui.text.TextRange) = Value(text, selection)
    }
}

// PreferenceStore is the shape of Compose foundation's internal text selection state as CategoryLanes.isOffsetInsideBounds
// (R8-merged selection code) reads it: the layout state's coordinates and a handle's packed position; VisibleBounds.boundsOf
// is the coordinates' visible bounds (here their bounds in the window). Nothing in the build constructs PreferenceStore.
abstract class PreferenceStore {
    abstract val layoutState: LayoutState?
    abstract fun handlePosition(isStartHandle: Boolean): Long
    abstract class LayoutState { abstract fun coordinates(): androidx.compose.ui.layout.LayoutCoordinates? }
}

object VisibleBounds {
    fun boundsOf(coordinates: androidx.compose.ui.layout.LayoutCoordinates): androidx.compose.ui.geometry.Rect =
        coordinates.boundsInWindow()
}
