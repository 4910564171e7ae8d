package app.text2

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import textlayout.LayoutLog

/**
 * Span that reserves space in the text and draws nothing.
 */
class PlaceholderSpan : ReplacementSpan() {

    companion object

    /**
     * Saved FontMetricsInt temporally during measure.
     *
     * @see getSize
     */
    private lateinit var fontMetrics: Paint.FontMetricsInt

    /**
     * fontMetrics is lateinit: calling this before getSize throws
     * UninitializedPropertyAccessException.
     */
    fun getFontMetrics(): Paint.FontMetricsInt {
        return fontMetrics
    }

    /**
     * Before layout this logs a warning but still returns height, which is then 0.
     */
    fun getAscent(): Int {
        if (!laidOut) {
            LayoutLog.warn("PlaceholderSpan is not laid out yet.")
        }
        return height
    }

    private var laidOut = false

    /**
     * Width reserved for this span.
     */
    private var width: Int = 0

    /**
     * Height reserved for this span.
     */
    private var height: Int = 0

    /**
     * @param paint the working Paint passed to draw.
     * @param start the starting character index in text that this placeholder represents.
     * @param end the ending character index in text that this placeholder represents.
     * @param text the current text that has been sent to measureText
     * @param fm an output parameter so that the caller can know more about the space being used.
     * Can be null.
     *
     * @return the number of pixels reserved for this span.
     */
    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int,
        fm: Paint.FontMetricsInt?,
    ): Int {
        // Set first so the getAscent calls below do not warn.
        laidOut = true
        paint.textSize
        // These metrics are the paint's own, copied into fm below.
        fontMetrics = paint.fontMetricsInt

        // Inverted metrics are only logged; measuring continues with them.
        if (fontMetrics.descent <= fontMetrics.ascent) {
            LayoutLog.error("Invalid fontMetrics: line height can not be negative.")
        }
        // Width and height are always 0, so the span reserves no horizontal space.
        width = ceil(0f).toInt()
        height = ceil(0f).toInt()
        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading
            // make the line at least as tall as the reserved height
            if (fm.ascent > -getAscent())
                fm.ascent = -getAscent()
            // top never lies below ascent and bottom never above descent. For example, top -20
            // with ascent -18 keeps top at -20.
            fm.top = fontMetrics.top.coerceAtMost(fm.ascent)
            fm.bottom = fontMetrics.bottom.coerceAtLeast(fm.descent)
        }
        if (!laidOut) {
            LayoutLog.warn("PlaceholderSpan is not laid out yet.")
        }
        return width
    }

    /**
     * Draws nothing; the span only reserves space.
     */
    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float,
        top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
    }
}
