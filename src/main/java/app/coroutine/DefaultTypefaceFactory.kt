/*
 * Builds Android typefaces from a Compose font weight and an integer style. The weight-only method
 * uses the default family and the family method always uses "sans-serif"; both pass through the
 * shared companion builder.
 */
package app.coroutine

import android.graphics.Typeface

internal class DefaultTypefaceFactory : TypefaceLoader {

    override fun loadFromWeight(
        weight: androidx.compose.ui.text.font.FontWeight,
        style: Int
    ): Typeface {
        return createTypeface(
            name = null,
            weight = weight,
            style = style
        )
    }

    override fun loadFromFamily(
        family: SansSerifFontFamily,
        weight: androidx.compose.ui.text.font.FontWeight,
        style: Int
    ): Typeface {
        return createTypeface("sans-serif", weight, style)
    }

    companion object {
        fun createTypeface(
            name: String?,
            weight: androidx.compose.ui.text.font.FontWeight,
            style: Int
        ): Typeface {
            // The plainest request (style 0, weight 400, no name) returns the shared default
            // typeface instead of creating a new one.
            if (style == 0 && weight == androidx.compose.ui.text.font.FontWeight.Normal && (name == null || name.isEmpty())) {
                return Typeface.DEFAULT
            }

            val family = name?.let { Typeface.create(name, Typeface.NORMAL) }
                ?: Typeface.DEFAULT
            // Style 1 becomes italic and any other style stays upright; the numeric weight, e.g.
            // 700, is applied on top of the chosen base family.
            return Typeface.create(family, weight.weight, style == 1)
        }
    }
}
