package components

import androidx.annotation.StringRes
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import app.theme.AppTheme
import app.util2.CloseIcons

/** The form controls of the input screens (postal code, giveaway sign-up). */

/**
 * A single-line text field. The error text shows while [isValid] is false; a clear button shows
 * while there is text.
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
        label = labelRes?.let { { Text(stringResource(it)) } },
        placeholder = placeholderRes?.let { { Text(stringResource(it)) } },
        isError = !isValid,
        supportingText = if (isValid) null else { { Text(stringResource(errorRes)) } },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        trailingIcon = if (value.isEmpty()) null else {
            { IconButton(onClick = onClear) { Icon(CloseIcons.Close, contentDescription = null) } }
        },
    )
}

/** The filled button of a form; it takes no clicks while [enabled] is false. */
@Composable
fun AppButton(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.brand.primary),
    ) { Text(stringResource(textRes)) }
}
