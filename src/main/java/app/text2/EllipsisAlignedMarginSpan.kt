/*
 * Shifts the drawing of a layout's last line to the right when that line is ellipsized, by
 * translating the canvas from inside a zero-width leading margin.
 */
package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan
import app.ui2.EllipsisMeasure

/**
 * Translates the canvas on the last line of a layout when that line is ellipsized.
 */
internal class EllipsisAlignedMarginSpan : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean) = 0

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?,
        start: Int, direction: Int, top: Int, baseLine: Int, bottom: Int,
        text: CharSequence?,
        lineStart: Int, end: Int, first: Boolean, layout: Layout?,
    ) {
        // Returns without translating unless the line holding lineStart is the layout's last line
        // and has at least one ellipsized character.
        if (layout == null || paint == null || layout.getLineForOffset(lineStart) != layout.lineCount - 1 || layout.getEllipsisCount(
                layout.getLineForOffset(lineStart)) <= 0) {
            return
        }
        val lineIndex = layout.getLineForOffset(lineStart)
        val ellipsisStart = EllipsisMeasure.ellipsisStart(layout, lineIndex, paint)
        val ellipsisWidth = EllipsisMeasure.ellipsisWidth(layout, lineIndex, paint)
        // The shift is the ellipsis start plus the ellipsis width, both measured by
        // EllipsisMeasure. A sum of zero leaves the canvas untouched.
        val translateLength = (ellipsisStart + ellipsisWidth)
        if (translateLength == 0f) {
            return
        }
        canvas!!.translate(translateLength, 0f)
    }
}
