/*
 * Provides Compose text-entry fields for dialogs and a helper that builds a deprecation log
 * message. The first TextInputDialog lays out a title, an InputField with a clear action and a
 * trailing 24dp spacer. The overload wraps that field in a Column and adds a required-field error
 * text when isVisible is false. deprecatedCallMessage names the caller from hi.c_2's enclosing
 * method and puts the name into a LogMessage.
 */
package app.ui2

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.criteo.publisher.logging.LogMessage
import inputfield.InputField
import theme.appColors
import theme.dialogTitleTextStyle

@Composable
fun TextInputDialog(
    title: String,
    @StringRes hintResId: Int,
    text: String,
    wideInputFieldForLongTitle: Boolean = false,
    singleLineInput: Boolean = true,
    onTextChange: (String) -> Unit,
) {
    // In wide mode the input gets a fixed 140dp height and showMultipleInputLines is turned off.
    // Otherwise the plain Modifier leaves the field's own sizing in place.
    val inputModifier = if (wideInputFieldForLongTitle) {
        Modifier.height(140.dp)
    } else {
        Modifier
    }
    Column {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 4.dp),
            color = appColors().text.primary,
            style = dialogTitleTextStyle,
        )
        InputField(
            value = text,
            modifier = inputModifier,
            singleLine = singleLineInput,
            showMultipleInputLines = !wideInputFieldForLongTitle,
            hintResId = hintResId,
            onValueChange = onTextChange,
            clearText = {
                run {
                    // Clearing sends "" through the same onTextChange, so the caller's state stays
                    // the only source of the text.
                    onTextChange("")
                }
            },
        )
    }
    // The spacer is emitted after the Column into the caller's layout. In the overload below it
    // therefore sits between the input and the error text.
    Spacer(Modifier.height(24.dp))
}

fun deprecatedCallMessage(): LogMessage {
    val enclosingMethod = hi.c_2::class.java.enclosingMethod

    val suspiciousSource =
        if (enclosingMethod == null) {
            // With no enclosing method the source stays null and the message reads "unknown".
            null
        } else if (enclosingMethod.isAnnotationPresent(hi.a_2::class.java)) {
            // Annotated methods are reported by the class, method and line of the first stack frame
            Exception()
                .stackTrace
                .iterator()
                .asSequence()
                .firstOrNull()
                ?.let { element ->
                    element.className.removePrefix("com.criteo.publisher.") + "#" + element.methodName + ":" +
                        element.lineNumber
                }
        } else {
            // For a method without the hi.a_2 annotation, the text comes from hi.d_2.a applied to
            // that method.
            hi.d_2.a(enclosingMethod)
        }

    return LogMessage(
        5,
        "Calling deprecated method: ${suspiciousSource ?: "unknown"}",
        null,
        "onDeprecatedMethodCalled",
    )
}

/**
 * A form field titled [hint], with [label] as its placeholder. [isVisible] false marks the field as
 * failing its check.
 */
@Composable
fun TextInputDialog(
    hint: String,
    @StringRes label: Int,
    value: String,
    isVisible: Boolean = true,
    singleLine: Boolean = false,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier) {
        // hint is passed as the title and label as the hint resource; wideInputFieldForLongTitle
        // keeps its false default.
        TextInputDialog(title = hint, hintResId = label, text = value, singleLineInput = singleLine, onTextChange = onValueChange)
        // The error text is added below the inner dialog's spacer, inside the same Column as the
        // field.
        if (!isVisible) {
            Text(
                text = androidx.compose.ui.res.stringResource(nl.galrelor.reclamefolderandroid.R.string.field_required),
                color = appColors().text.error,
            )
        }
    }
}
