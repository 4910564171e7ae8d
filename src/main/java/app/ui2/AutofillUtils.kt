/*
 * Converts between Android autofill hint strings and Compose autofill content types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType

object AutofillUtils {

    @JvmStatic
    fun wrapContentType(value: String): AndroidContentType {
        return AndroidContentType(setOf(value))
    }

    /**
     * A ContentType that is not an AndroidContentType makes the cast throw ClassCastException.
     */
    @JvmStatic
    fun toStringArray(contentType: ContentType): Array<String> =
        (contentType as AndroidContentType).androidAutofillHints.toTypedArray()
}
