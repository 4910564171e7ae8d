/*
 * Handles text field changes by storing the new input and notifying a callback, with two modes
 * chosen by kind.
 */
package app.home

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Stores entered text and reports it to [callback]; [kind] selects plain text or [TextFieldValue] input.
 */
class TextChangeHandler(
    private val callback: Function1<Any?, Any?>,
    private val textState: MutableState<Any?>,
    private val validState: MutableState<Any?>,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Unit {
        // Kinds 0 to 2 take a String and store the callback's result as validity, so the callback
        // must return a Boolean.
        if (kind == 0 || kind == 1 || kind == 2) {
            val email = it as String
            textState.value = email
            val valid = callback.invoke(email) as Boolean
            validState.value = valid
        } else {
            val value = it as TextFieldValue
            textState.value = value
            // Other kinds keep the last text in validState and call back only when it differs, so
            // moving the cursor within "abc" stays silent.
            val unchanged = validState.value as String? == value.annotatedString.text
            val text = value.annotatedString.text
            validState.value = text
            if (!unchanged) {
                callback.invoke(text)
            }
        }
        return Unit
    }
}
