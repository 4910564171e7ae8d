// Stands for Compose UI's dialog window (androidx.compose.ui.window.Dialog) under the name the code
// calls it by: ComposeViewHelper.setContentWithWrapper(onClose, content) is Dialog(onDismissRequest,
// properties, content). The first commit's app/compose3/ComposeViewHelper.java is that library
// function's decompiled copy (o5.t_2 its DialogWrapper, o5.s_2 DialogProperties, ProvideLocalContent
// its DialogLayout), so it stays out and this name hands on to the served library.
package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

object ComposeViewHelper {
    @Composable
    fun setContentWithWrapper(
        onClose: () -> Unit,
        properties: DialogProperties = DialogProperties(),
        content: @Composable () -> Unit,
    ) = Dialog(onDismissRequest = onClose, properties = properties, content = content)
}
