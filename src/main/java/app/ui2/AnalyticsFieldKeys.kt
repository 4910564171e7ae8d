package app.ui2

import analytics.ContactKeys
import w4.t0_2

// Uses a(offset) when a neighbouring offset falls in the same d() segment, h(offset) otherwise or for empty text.
fun t0_2.selectWordAt(offset: Int): i5.w_2 {
    // Empty text goes straight to h(offset) without consulting d().
    if (a.a.b.isEmpty()) return h(offset)
    val wordIterator = b
    val current = wordIterator.d(offset)
    // Neighbours past either end are not compared, e.g. offset 0 is checked only against d(1).
    val isInsideWord =
        (offset != 0 && current == wordIterator.d(offset - 1)) ||
                (offset != a.a.b.length && current == wordIterator.d(offset + 1))

    return if (isInsideWord) a(offset) else h(offset)
}
