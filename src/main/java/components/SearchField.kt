package components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

/** A one-line search field that shows [placeholder] while empty and hands each change on. */
@Composable
fun SearchField(
    modifier: Modifier,
    value: String,
    shape: Shape,
    placeholder: String,
    onValueChange: (String) -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        shape = shape,
        placeholder = { Text(placeholder) },
        singleLine = true,
    )
}
