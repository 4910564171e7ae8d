package app.menu

import androidx.compose.runtime.Composable

/**
 * Shows a part of a screen that opens dialogs of its own (a menu, a confirmation); each such part
 * keeps whether its dialog is open itself, so the host only places it.
 */
@Composable
fun showDialogState(content: @Composable () -> Unit) {
    content()
}
