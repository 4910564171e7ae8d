// Stopgap until the first-commit PopupDialogs.kt builds (the shopping-list helper brings it in): the
// dialog host that ShareIconDialogs.ShowLinkTypeDialog calls, with only the AlertDialog2 branch of
// PopupDialogs.showDialogState. Delete this file when PopupDialogs.kt is in the build.
package app.address.form

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

@Composable
fun showDialogState(onFullScreenDialogClosed: () -> Unit = {}, content: @Composable (ContentSlot) -> Unit) {
    val activeModal = remember { mutableStateOf<BaseContent?>(null) }
    val slot = ContentSlot(activeModal)
    val modal = activeModal.value
    if (modal is AlertDialog2) {
        val close = { activeModal.value = null; onFullScreenDialogClosed() }
        AlertDialog(
            onDismissRequest = close,
            confirmButton = { TextButton(onClick = { modal.onAccept(); close() }) { Text(stringResource(modal.acceptRes)) } },
            title = { Text(stringResource(modal.titleRes)) },
            text = { modal.body?.let { Text(stringResource(it)) } },
        )
    }
    content(slot)
}
