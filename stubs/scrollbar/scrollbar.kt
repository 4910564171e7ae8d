// Stands for the scroll bar state of a Compose scrollbar library that the registry does not serve:
// a plain state (orientation, scrollable range, delta handler) and the ScrollableState wrapper.
package scrollbar

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.ScrollableState

open class ScrollbarState(val orientation: Orientation, var scrollRange: Float = 0f) {
    /** Returns the part of [delta] the bar consumes: none, as this state moves no content. */
    open fun onScroll(delta: Float): Float = 0f
}

class ScrollbarScrollableState(scrollableState: ScrollableState, val state: ScrollbarState) :
    ScrollableState by scrollableState
