package inputfield

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * A text field with [hintResId] as its placeholder and a clear button while it holds text. A field
 * that may span lines shows at least three when [showMultipleInputLines].
 */
@Composable
fun InputField(
    value: String,
    modifier: Modifier = Modifier,
    singleLine: Boolean = true,
    showMultipleInputLines: Boolean = false,
    @StringRes hintResId: Int,
    onValueChange: (String) -> Unit,
    clearText: () -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        singleLine = singleLine,
        minLines = if (!singleLine && showMultipleInputLines) 3 else 1,
        placeholder = { Text(stringResource(hintResId)) },
        trailingIcon = if (value.isEmpty()) null else {
            { IconButton(onClick = clearText) { Icon(Icons.Filled.Close, contentDescription = null) } }
        },
    )
}
