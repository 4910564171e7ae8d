package app.compose.sheet

import androidx.compose.runtime.Composable
import app.address.form.BaseContent
import app.address.form.CloseAction

/** The bottom-sheet scaffold (app.address.form.ScreenScaffold) under the names the loyalty sheet passes. */
@Composable
fun ScreenScaffold(title: BaseContent, onClose: CloseAction, content: @Composable () -> Unit) =
    app.address.form.ScreenScaffold(header = title, closeButton = onClose, content = content)
