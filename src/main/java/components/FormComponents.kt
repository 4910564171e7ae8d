package components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppTheme
import app.util2.CloseIcons
import nl.galrelor.reclamefolderandroid.R

/** The form parts of the sheets: a text field with error text, a labelled button, a centred spinner. */

/**
 * A single-line field with a clear button while it holds text. [errorRes] shows below it while
 * [isValid] is false.
 */
@Composable
fun AppTextField(
    value: String,
    modifier: Modifier = Modifier,
    @StringRes errorRes: Int,
    isValid: Boolean,
    @StringRes labelRes: Int? = null,
    @StringRes placeholderRes: Int? = null,
    keyboardType: KeyboardType = KeyboardType.Text,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        singleLine = true,
        isError = !isValid,
        label = labelRes?.let { { Text(stringResource(it)) } },
        placeholder = placeholderRes?.let { { Text(stringResource(it)) } },
        supportingText = if (isValid) null else { { Text(stringResource(errorRes)) } },
        trailingIcon = if (value.isEmpty()) null else {
            {
                IconButton(onClick = onClear) {
                    Icon(imageVector = CloseIcons.Close, contentDescription = stringResource(R.string.clear_search_input))
                }
            }
        },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
    )
}

/** The filled call to action with a text label; [isSv3] enables it. */
@Composable
fun labeledButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    isSv3: Boolean = true,
    onActionSelect: () -> Unit,
) {
    Button(
        onClick = onActionSelect,
        modifier = modifier,
        enabled = isSv3,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.brand.primary),
    ) { Text(text = stringResource(textRes)) }
}

/** The loading spinner, centred across the width. */
@Composable
fun CenteredHorizontalText() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) { LoadingIndicator() }
}
