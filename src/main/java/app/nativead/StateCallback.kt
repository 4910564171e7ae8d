/*
 * A callable whose behaviour is chosen by kind. Kind 0 maps a tap Offset to a character offset,
 * using the TextLayoutResult held in state. Kind 1 reports an image's aspect ratio and sets state
 * to true. Kind 2 forwards an Int index and stores it. Any other kind stores and forwards a
 * String. The secondary constructor always builds kind 0. An argument of the wrong type throws
 * ClassCastException.
 */
package app.nativead

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.TextLayoutResult
import coil3.compose.AsyncImagePainter

class StateCallback(
    private val kind: Int,
    private val function: (Any?) -> Unit,
    private val state: MutableState<Any?>
) : (Any?) -> Unit {

    constructor(state: MutableState<Any?>, function: (Any?) -> Unit) : this(0, function, state)

    override fun invoke(p1: Any?) {
        when (kind) {
            // Reports the character offset under a tap position of the laid-out text
            0 -> {
                val offset = p1 as Offset
                // If no layout has been stored yet, the tap is dropped silently.
                val layoutResult = state.value as TextLayoutResult?
                if (layoutResult != null) {
                    function.invoke(layoutResult.multiParagraph.getOffsetForPosition(offset))
                }
            }
            // Reports the aspect ratio of the loaded image and marks it as loaded
            1 -> {
                val imageState = p1 as AsyncImagePainter.State.Success
                val size = imageState.painter.intrinsicSize
                // An infinite or NaN intrinsic size, or a zero height, skips the report. A
                // 1200×800 image reports 1.5. State still becomes true in either case.
                if (size.width.isFinite() && size.height.isFinite() && size.height > 0f) {
                    function.invoke(size.width / size.height)
                }
                state.value = true
            }
            2 -> {
                val index = p1 as Int
                function.invoke(index)
                state.value = index
            }
            else -> {
                // State is stored before function runs, the reverse of kind 2, so function reads
                // the new value here.
                val value = p1 as String
                state.value = value

                function.invoke(value)
            }
        }
    }
}
