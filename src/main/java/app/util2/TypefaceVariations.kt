/*
 * Produces a typeface with variable-font axis settings applied, by setting a settings string on a
 * per-thread Paint and returning the typeface the Paint then holds. When the resolved font scale
 * is zero, the axes pass through at their default values; otherwise the scale is added to the
 * weight axis, or a weight axis based on 400 is appended when none is listed.
 */
package app.util2

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import androidx.annotation.RequiresApi
import app.coroutine.FontScaleUtils
import app.coroutine.ThreadLocalHolder
import app.filters.VariationSettings
import app.ui.DensityUtils

object TypefaceVariations {

    /**
     * Paint font variation settings exist only from API 26.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun applyFontVariations(typeface: Typeface?, fontFamily: VariationSettings, context: Context?): Typeface? {
        if (typeface == null) return null

        val variations = fontFamily.fonts
        // An empty axis list returns the input typeface unchanged, so no weight axis is added even
        // when the font scale is non-zero.
        if (variations.isEmpty()) return typeface

        // The Paint is created on the first call on each thread and kept in ThreadLocalHolder for
        // later calls on that thread.
        val paint = ThreadLocalHolder.current
            .get() ?: Paint().also { ThreadLocalHolder.current.set(it) }

        // Reset for reuse
        paint.fontVariationSettings = null
        paint.typeface = typeface

        val density = DensityUtils.fromContext(context)

        val fontScale = FontScaleUtils.resolveFontScale(context)

        val variationStr = if (fontScale == 0) {
            variations.joinToString { font ->
                "'${font.getName()}' ${font.defaultValue}"
            }
        } else {
            val sb = StringBuilder()
            var hasWeight = false

            variations.forEachIndexed { index, font ->
                val value = if (font.getName() == "wght") {
                    hasWeight = true
                    (font.defaultValue + fontScale)
                        .coerceIn(1f, 1000f) // Weight range
                } else {
                    font.defaultValue
                }

                if (index > 0) sb.append(",")
                sb.append("'").append(font.getName()).append("' ").append(value)
            }

            if (!hasWeight) {
                // With no listed weight axis, 400 plus the scale is appended; for example, scale
                // 200 appends 'wght' 600.
                val defaultWeight = (400f + fontScale)
                    .coerceIn(1f, 1000f)

                if (variations.isNotEmpty()) sb.append(",")
                sb.append("'wght' ").append(defaultWeight)
            }
            sb.toString()
        }

        paint.fontVariationSettings = variationStr
        // Reads the typeface back from the Paint, which the settings call above may have replaced
        // with a copy that has the variations applied.
        return paint.typeface
    }


}
