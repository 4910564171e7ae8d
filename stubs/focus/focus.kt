// Stands for the banner ad SDK core's gesture observer type and its lead form fields' focus handling
// (the core is not in the tree): Enter or Tab in a field moves the focus to the next one.
package focus

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type

interface GestureObserver {
    fun onGesture()
}

fun Modifier.focusSemantics(focusManager: FocusManager): Modifier = onPreviewKeyEvent { event ->
    val next = event.type == KeyEventType.KeyDown && (event.key == Key.Enter || event.key == Key.Tab)
    if (next) focusManager.moveFocus(FocusDirection.Next)
    next
}
