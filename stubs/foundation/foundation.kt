// Stands for Compose foundation text helpers under the package foundation: WordBoundaries finds word
// offsets with java.text.BreakIterator (breakFinder gives none, so callers step by code point);
// OrientedValue pairs an Orientation with a value.
package foundation

import java.text.BreakIterator

class OrientedValue(val orientation: androidx.compose.foundation.gestures.Orientation, val value: Float)

object WordBoundaries {
    fun breakFinder(): textbreak.BreakFinder? = null

    /** The offset of the next word end after [offset] in [text], or -1 when there is none. */
    fun nextWordOffset(offset: Int, text: String): Int {
        val iterator = BreakIterator.getWordInstance()
        iterator.setText(text)
        val next = iterator.following(offset.coerceIn(0, text.length))
        return if (next == BreakIterator.DONE) -1 else next
    }
}

