package searchdialog

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** The title of a search dialog. */
class DialogTitle(val text: String)

/** The dialog's close button and what it does. */
class CloseNavigation(val onClose: () -> Unit)

/** Lets the dialog's content close the dialog, as its close button does. */
class DialogController(private val onDismiss: () -> Unit) {
    fun dismiss() = onDismiss()
}

/** The controller of the search dialog around the content; SearchDialog provides it. */
val LocalDialogController = staticCompositionLocalOf<DialogController> { error("Not inside a SearchDialog") }

/**
 * A dialog with a title, a close button and search content; [searchInputText] is the text searched
 * for, which the content's own field shows.
 */
@Composable
fun SearchDialog(
    title: DialogTitle,
    navigationIcon: CloseNavigation,
    @Suppress("UNUSED_PARAMETER") searchInputText: String,
    content: @Composable () -> Unit,
) {
    val controller = remember(navigationIcon) { DialogController(navigationIcon.onClose) }
    Column(Modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = navigationIcon.onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
            Text(title.text)
        }
        CompositionLocalProvider(LocalDialogController provides controller) { content() }
    }
}

/** A single-line search field with [hint] while it is empty. */
@Composable
fun SearchTextField(modifier: Modifier, value: String, shape: Shape, hint: String, onValueChange: (String) -> Unit) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        placeholder = { Text(hint) },
        shape = shape,
        singleLine = true,
    )
}
