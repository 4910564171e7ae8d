@file:JvmName("ComposeComponentsKt")

package app.ui6

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

/*
 * The app's shared screen parts. The decompiled callers pass the composer, the $changed flags and,
 * where a parameter has a default, the $default mask after the arguments, in the order declared
 * here; keep the order and the defaults when changing a signature.
 */

/** Full-area spinner shown while a screen loads. */
@Composable
fun loader(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}

/** Top-bar close button (a cross) that runs [onClick]. */
@Composable
fun closeButton(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(Icons.Filled.Close, contentDescription = null)
    }
}

/** Thin full-width line between sections. */
@Composable
fun Separator(modifier: Modifier = Modifier) {
    HorizontalDivider(modifier.fillMaxWidth())
}

/** Screen title from a string resource. */
@Composable
fun TitleHeader(textRes: Int, modifier: Modifier?) {
    Text(
        text = stringResource(textRes),
        modifier = (modifier ?: Modifier).padding(horizontal = 16.dp, vertical = 12.dp),
        style = MaterialTheme.typography.headlineSmall
    )
}

/**
 * Section title row. With [actionText] or [actionIcon] and [onAction], a text button at the end
 * runs the action (for example "see the retailer's page" with an arrow); [label] is a small note
 * after the title.
 */
@Composable
fun sectionTitle(
    title: String,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    actionIcon: ImageVector? = null,
    label: String? = null,
    enabled: Boolean = true,
    onAction: (() -> Unit)? = null
) {
    Row(
        modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        if (label != null) {
            Text(label, Modifier.padding(start = 8.dp), style = MaterialTheme.typography.labelSmall)
        }
        if (onAction != null && (actionText != null || actionIcon != null)) {
            TextButton(onClick = onAction, enabled = enabled) {
                if (actionText != null) Text(actionText)
                if (actionIcon != null) Icon(actionIcon, contentDescription = null, Modifier.size(18.dp))
            }
        }
    }
}

/** [sectionTitle] with its title from a string resource. */
@Composable
fun resourceSectionTitle(
    res: Int,
    modifier: Modifier = Modifier,
    actionText: String? = null,
    actionIcon: ImageVector? = null,
    label: String? = null,
    enabled: Boolean = true,
    onAction: (() -> Unit)? = null
) = sectionTitle(stringResource(res), modifier, actionText, actionIcon, label, enabled, onAction)

/** Section header from a string resource; a small spinner follows it while [isLoading]. */
@Composable
fun resourceSectionHeader(strResId: Int, isLoading: Boolean, isEnabled: Boolean = true) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            stringResource(strResId),
            style = MaterialTheme.typography.titleLarge,
            color = if (isEnabled) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.outline
        )
        if (isLoading) {
            Spacer(Modifier.width(12.dp))
            CircularProgressIndicator(Modifier.size(16.dp), strokeWidth = 2.dp)
        }
    }
}

/** Body text from a string resource. */
@Composable
fun resourceBodyText(textRes: Int) {
    Text(stringResource(textRes), style = MaterialTheme.typography.bodyMedium)
}

/** Body text from a string resource, in bold when [bold]. */
@Composable
fun ResourceBodyText(textRes: Int, bold: Boolean = false) {
    Text(
        stringResource(textRes),
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = if (bold) FontWeight.Bold else null
    )
}

/** The app's main (filled) button, labelled from a string resource, with an optional leading icon. */
@Composable
fun resourceButton(
    labelRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonLabel(labelRes, icon)
    }
}

/** Outlined button, labelled from a string resource, with an optional leading icon. */
@Composable
fun resourceStyledButton(
    labelRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonLabel(labelRes, icon)
    }
}

/** Text-only button, labelled from a string resource, with an optional leading icon. */
@Composable
fun textActionButton(
    labelRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonLabel(labelRes, icon)
    }
}

/** Text button as the dialogs and developer screens call it; the same as [textActionButton]. */
@Composable
fun TextButton(
    labelRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = textActionButton(labelRes, modifier, icon, enabled, onClick)

/** Text button with a leading icon, as the loyalty-card list calls it. */
@Composable
fun LabeledIconButton(
    labelRes: Int,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) = textActionButton(labelRes, modifier, icon, enabled, onClick)

@Composable
private fun ButtonLabel(labelRes: Int, icon: ImageVector?) {
    Row(horizontalArrangement = Arrangement.Center, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(icon, contentDescription = null, Modifier.size(18.dp))
            Spacer(Modifier.width(8.dp))
        }
        Text(stringResource(labelRes))
    }
}

/**
 * Single-line text field. A clear button shows while there is text and calls [onClear]; while
 * [isError], the string resource [errorRes] (if any) shows under the field.
 */
@Composable
fun searchField(
    value: String,
    modifier: Modifier = Modifier,
    keyboardType: KeyboardType = KeyboardType.Text,
    isError: Boolean = false,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    errorRes: Int? = null,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (String) -> Unit,
    onClear: () -> Unit = {}
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        singleLine = true,
        supportingText = if (isError && errorRes != null) {
            { Text(stringResource(errorRes)) }
        } else null,
        trailingIcon = if (value.isEmpty()) null else {
            { IconButton(onClick = onClear) { Icon(Icons.Filled.Clear, contentDescription = null) } }
        },
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType, imeAction = imeAction),
        keyboardActions = keyboardActions
    )
}
