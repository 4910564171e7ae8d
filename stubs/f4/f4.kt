// Stands for Compose ui pointer input: a PointerEvent's a = changes, a() = the platform
// MotionEvent behind it (internal to compose ui, read through its JVM getter); a change's i = its
// PointerType as the number Compose gives it (1 touch, 2 mouse, 3 stylus, 4 eraser, 0 unknown);
// y_2 is the pointer-event file class: y_2.a(change) = changedToDown.
package f4

import android.view.MotionEvent
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerType
import androidx.compose.ui.input.pointer.changedToDown

val PointerEvent.a: List<PointerInputChange> get() = changes

fun PointerEvent.a(): MotionEvent? = javaClass.getMethod("getMotionEvent\$ui_release").invoke(this) as MotionEvent?

val PointerInputChange.i: Int
    get() = when (type) {
        PointerType.Touch -> 1
        PointerType.Mouse -> 2
        PointerType.Stylus -> 3
        PointerType.Eraser -> 4
        else -> 0
    }

object y_2 {
    fun a(change: PointerInputChange): Boolean = change.changedToDown()
}
