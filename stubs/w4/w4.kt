// Stands for Compose ui-text's TextRange under minified names: y0_2.c = collapsed, y0_2.e = end,
// j0_2.b(start, end) = TextRange(start, end).
package w4

import androidx.compose.ui.text.TextRange

object y0_2 {
    fun c(range: TextRange): Boolean = range.collapsed

    fun e(range: TextRange): Int = range.end
}

object j0_2 {
    fun b(start: Int, end: Int): TextRange = TextRange(start, end)
}
