// Stand-in for the minified lazy-grid span names (grid.ItemScope with its line span, grid.SpanValue a
// packed GridItemSpan): shapes named by span lambdas that nothing in the build constructs.
package grid

abstract class ItemScope {
    companion object {
        const val lineSpan: Int = 1
    }
}

class SpanValue(val packedValue: Long)
