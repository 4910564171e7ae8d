/*
 * Declares a base type whose subclasses supply a label. It also provides a pointer-input helper
 * that suspends until it sees a secondary-button event whose changes all pass y_2.a, then returns
 * that event's first change.
 */
package app.util2

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.isSecondaryPressed
import f4.y_2

abstract class ResultAwaiter {
    abstract val label: String
    
    companion object {
        /**
         * Waits for a pointer event with the secondary button pressed in which every change passes
         * the check, and returns its first change
         */
        suspend fun AwaitPointerEventScope.awaitFirstMatch(): PointerInputChange {
            while (true) {
                // The loop itself consumes nothing. An event without the secondary button pressed,
                // or with any change failing the check, is dropped and the next one is awaited.
                val event = awaitPointerEvent(PointerEventPass.Main)
                val list = event.changes
                if (event.buttons.isSecondaryPressed) {
                    var allMatch = true
                    val size = list.size
                    var i = 0
                    while (i < size) {
                        if (!y_2.a(list[i])) {
                            allMatch = false
                            break
                        }
                        i++
                    }
                    if (allMatch) {
                        return list[0]
                    }
                }
            }
        }
    }
}
