/*
 * Detects taps on a pointer input area and sends each tap to a dispatch lambda built from the
 * counter and the callback; double taps and long presses get no handlers.
 */
package app.scaffold

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.coroutine.DispatchLambda
import kotlin.jvm.internal.Ref

class TapGestureHandler(
        val counter: Ref.IntRef,
        val onTap: () -> Unit,
) : PointerInputEventHandler {
        override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onDoubleTap = null, onLongPress = null, onTap = DispatchLambda(26, counter, onTap))
    }
}
