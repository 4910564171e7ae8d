/*
 * Pairs a piece of text and its packed selection Long with the TextClassification produced for it,
 * and gives the three together value equality and a readable string form.
 */
package app.navigation3

import android.view.textclassifier.TextClassification
import outline.Outlines
import textlayout.TextSpan

class TextClassificationResult(
    val text: CharSequence,
    val selection: Long,
    val textClassification: TextClassification
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextClassificationResult) {
            return false
        }
        if (text != other.text) {
            return false
        }
        // The selection is a packed span, so it is compared and printed through TextSpan helpers
        // rather than treated as a plain Long.
        if (!TextSpan.equalsPacked(selection, other.selection)) {
            return false
        }
        if (textClassification != other.textClassification) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val textHash = text.hashCode() * 31
        val spanCompanion = TextSpan.Companion
        // The text hash, already multiplied by 31, is mixed with the selection, and the
        // classification hash is added last.
        val combined = Outlines.hashWithLong(textHash, 31, selection)
        return textClassification.hashCode() + combined
    }

    override fun toString(): String {
        return "TextClassificationResult(text=" + text + ", selection=" + TextSpan.describe(selection) +
            ", textClassification=" + textClassification + ")"
    }
}
