/*
 * Draws a boolean matrix as a grid of filled rectangles sized to fit the draw area. Each set cell
 * is drawn once with y_2.b. Size and cell geometry are packed into a Long, with one float in the
 * high 32 bits and the other in the low 32 bits.
 */
package app.ui.cards

import app.color.y_2
import u3.f_2

/**
 * Paints every set cell of [matrix] as a filled rectangle, scaled to the draw area.
 */
class GridPainter(
    val matrix: zq.b_2,
) : x3.b_2() {

    // Matrix width and height packed as two floats
    val size: Long =
        (matrix.a.toFloat().toRawBits().toLong() shl 32) or
            (matrix.b.toFloat().toRawBits().toLong() and 0xffffffffL)

    /**
     * Returns the matrix's columns and rows, packed in that order.
     */
    override fun h(): Long = size

    override fun i(scope: f_2) {
        val columns = matrix.a.toFloat()
        val rowCount = matrix.b
        val rows = rowCount.toFloat()
        val scale = 1f
        // For example, a width of 250f with 25 columns gives a cellWidth of 10f.
        val cellWidth = Float.fromBits((scope.c() shr 32).toInt()) * scale / columns
        val cellHeight = Float.fromBits((scope.c() and 0xffffffffL).toInt()) * scale / rows
        // The low half is masked so that the sign bits of cellHeight cannot overwrite cellWidth in
        // the high half.
        val cellSize = (cellWidth.toRawBits().toLong() shl 32) or
                (cellHeight.toRawBits().toLong() and 0xffffffffL)
        // With zero rows or columns, the loops draw nothing.
        for (row in 0 until rowCount) {
            val columnCount = matrix.a
            for (column in 0 until columnCount) {
                if (matrix.a(column, row)) {
                    val color = y_2.b
                    // For column 3 of 25 at a width of 250f, left is 30f.
                    val left = Float.fromBits((scope.c() shr 32).toInt()) * column / columns
                    val top = Float.fromBits((scope.c() and 0xffffffffL).toInt()) * row / rows
                    f_2.C(
                        scope,
                        color,
                        (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL),
                        cellSize,
                        0.0f,
                        120,
                    )
                }
            }
        }
    }
}
