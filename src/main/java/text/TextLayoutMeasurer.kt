/*
 * Measures the width a text needs on one line and caches the boring-layout metrics, the width and
 * a span-stripped copy of the text, so each is computed at most once per instance. getDesiredWidth
 * uses the boring metrics when they exist; otherwise it measures the stripped text with Layout. It
 * then adds half a pixel when letter spacing is present. The caches are never cleared, so later
 * changes to text or paint are not reflected.
 */
package text

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.MetricAffectingSpan
import app.text2.LetterSpacingSpanEm
import app.text2.LetterSpacingSpanPx
import kotlin.math.ceil

/**
 * A wrapper around a text string that can be measured lazily.
 */
internal class TextLayoutMeasurer(
    private val text: CharSequence,
    private val paint: TextPaint,
    private val textDirection: Int
) {
    private var metrics: BoringLayout.Metrics? = null
    /**
     * A separate flag is needed because null is a valid cached result, meaning the text is not
     * boring.
     */
    private var metricsComputed = false

    private var desiredWidth = Float.NaN

    private var strippedText: CharSequence? = null
    private var cachedWidth = Float.NaN

    fun getMetrics(): BoringLayout.Metrics? {
        if (!metricsComputed) {
            val dir = getDirection(textDirection)
            val tmp = when {
                Build.VERSION.SDK_INT >= 33 -> BoringLayoutApi33.isBoring(text, paint, dir)
                // Below API 33, right-to-left text is never treated as boring, so it falls through
                // to full measurement.
                !dir.isRtl(text, 0, text.length) -> BoringLayout.isBoring(text, paint, null)
                else -> null
            }
            metrics = tmp
            metricsComputed = true
        }
        return metrics
    }

    fun getDesiredWidth(): Float {
        if (!desiredWidth.isNaN()) return desiredWidth
        val metrics = getMetrics()
        var width = (metrics?.width ?: -1).toFloat()
        if (width < 0f) {
            // ceil rounds the result up, e.g. a measured 12.3 becomes 13, before any letter
            // spacing allowance is added.
            width = ceil(Layout.getDesiredWidth(getStrippedText(), 0, getStrippedText().length, paint))
        }
        if (width != 0f) {
            // Letter spacing, from spans or from the paint, gets half a pixel of extra room
            if (text is Spanned &&
                (text.hasSpan(LetterSpacingSpanPx::class.java) || text.hasSpan(LetterSpacingSpanEm::class.java))
            ) {
                width += 0.5f
            } else if (paint.letterSpacing != 0f) {
                width += 0.5f
            }
        }
        desiredWidth = width
        return width
    }

    fun getStrippedText(): CharSequence {
        var strippedText = strippedText
        if (strippedText == null) {
            strippedText = when (val text = text) {
                is Spanned -> when {
                    !text.hasSpan(CharacterStyle::class.java) -> text
                    else -> text.getSpans(0, text.length, CharacterStyle::class.java).let { spans ->
                        var copy: SpannableString? = null
                        // Spans that do not affect metrics are removed, since they cannot change
                        // the width. The text is copied only when such a span is found; otherwise
                        // the same instance is returned.
                        spans?.forEach { span ->
                            if (span !is MetricAffectingSpan) {
                                if (copy == null) copy = SpannableString(text)
                                copy!!.removeSpan(span)
                            }
                        }
                        copy ?: text
                    }
                }

                else -> text
            }.also {
                this.strippedText = it
            }
        }
        return strippedText
    }
}
