/*
 * Jackson writes this block type as its string value, and fromValue maps that exact string back,
 * returning null for unrecognized strings.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonValue

enum class BlockFormattedTextType(@JsonValue val value: String) {
    FORMATTED_TEXT("formatted-text");

    companion object {
        private val mapping = entries.associateBy { it.value }
        fun fromValue(value: String) = mapping[value]
    }
}
