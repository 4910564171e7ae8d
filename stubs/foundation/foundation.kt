// Stands for Compose foundation text helpers under the package foundation: WordBoundaries finds word
// offsets with java.text.BreakIterator (breakFinder gives none, so callers step by code point);
// OrientedValue pairs an Orientation with a value.
package foundation

import java.text.BreakIterator
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp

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

// Compose foundation layout under the package foundation: ColumnScope, RowScope, PaddingValues, the measure
// policies (RowKt.rowMeasurePolicy and ColumnKt.columnMeasurePolicy = q1's l2_2.a and x_2.a), PaddingKt.padding
// (all; horizontal, vertical; start, top, end, bottom with its $default mask, unset sides 0) and SizeKt's
// size/fillMaxWidth, sizes in dp.
typealias ColumnScope = androidx.compose.foundation.layout.ColumnScope
typealias RowScope = androidx.compose.foundation.layout.RowScope
typealias PaddingValues = androidx.compose.foundation.layout.PaddingValues
typealias RowMeasurePolicy = androidx.compose.ui.layout.MeasurePolicy
typealias ColumnMeasurePolicy = androidx.compose.ui.layout.MeasurePolicy

object RowKt {
    @JvmStatic fun rowMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: androidx.compose.ui.Alignment.Vertical,
                                    composer: androidx.compose.runtime.Composer, changed: Int): RowMeasurePolicy =
        q1.l2_2.a(arrangement, alignment, composer, changed)
}

object ColumnKt {
    @JvmStatic fun columnMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: androidx.compose.ui.Alignment.Horizontal,
                                       composer: androidx.compose.runtime.Composer, changed: Int): ColumnMeasurePolicy =
        q1.x_2.a(arrangement, alignment, composer, changed)
}

object PaddingKt {
    @JvmStatic fun padding(modifier: androidx.compose.ui.Modifier, all: Float): androidx.compose.ui.Modifier = modifier.padding(all.dp)
    @JvmStatic fun padding(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Float): androidx.compose.ui.Modifier =
        modifier.padding(horizontal = horizontal.dp, vertical = vertical.dp)
    @JvmStatic fun padding(modifier: androidx.compose.ui.Modifier, start: Float, top: Float, end: Float, bottom: Float, default: Int): androidx.compose.ui.Modifier =
        modifier.padding(
            start = (if (default and 1 != 0) 0f else start).dp, top = (if (default and 2 != 0) 0f else top).dp,
            end = (if (default and 4 != 0) 0f else end).dp, bottom = (if (default and 8 != 0) 0f else bottom).dp,
        )
}

object SizeKt {
    @JvmStatic fun size(modifier: androidx.compose.ui.Modifier, size: Float): androidx.compose.ui.Modifier = modifier.size(size.dp)
    @JvmStatic fun fillMaxWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = modifier.fillMaxWidth(fraction)
}
