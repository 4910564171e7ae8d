/*
 * Adapts text-field callbacks so each edit updates the local `TextFieldValue` state and pushes the
 * new text to the holder under `fieldName`. The two classes differ only in where the selection
 * comes from.
 */
package app.nativead

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

class TextFieldValueListener(
    private val state: MutableState<TextFieldValue>,
    private val holder: Dispatcher,
    private val fieldName: String,
) : (String) -> Unit {
    override fun invoke(value: String) {
        // A plain string carries no selection, so the cursor is collapsed at the end, e.g. "abc"
        // gives range 3..3.
        state.value = TextFieldValue(value, TextRange(value.length))
        holder.finish(fieldName, state.value.text)
    }
}

class TextFieldValueChangeListener(
    private val state: MutableState<TextFieldValue>,
    private val holder: Dispatcher,
    private val fieldName: String,
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        // The incoming value keeps the editor's own selection and composition.
        state.value = it
        holder.finish(fieldName, it.text)
    }
}
