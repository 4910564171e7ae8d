/*
 * Builds the app's text styles on one variable font file, instanced at weights 500, 700 and 800
 * through FontVariation, which is why the file opts in to the experimental text API. The Material
 * Typography and both builders share that private family, so changing it changes every style.
 * createSpanStyle fixes the size at 16sp, while createTextStyle takes the size in sp as an Int and
 * the style as its integer value, so passing FontStyle.Italic.value gives italic. Requested
 * weights are matched against the three declared ones; SemiBold (600) has no entry and resolves to
 * Bold under Compose's CSS-style font matching.
 */
@file:OptIn(androidx.compose.ui.text.ExperimentalTextApi::class)

package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import nl.galrelor.reclamefolderandroid.R

// Variable font with the weight axis set to each declared weight

private val fontFamilies =
    FontFamily(
        Font(
            R.font.tomegaultragx,
            weight = FontWeight.Medium,
            variationSettings = FontVariation.Settings(FontVariation.weight(500))
        ),
        Font(
            R.font.tomegaultragx,
            weight = FontWeight.Bold,
            variationSettings = FontVariation.Settings(FontVariation.weight(700))
        ),
        Font(
            R.font.tomegaultragx,
            weight = FontWeight.ExtraBold,
            variationSettings = FontVariation.Settings(FontVariation.weight(800))
        )
    )

/**
 * Only the listed roles are set; any other role, such as displayMedium or headlineSmall, keeps the
 * Material3 default and so does not use this font. headlineLarge and titleSmall come from
 * AppTextStyles. Several roles share 16sp and differ only by weight, style or line height:
 * headlineMedium is ExtraBold with a 22sp line height, titleMedium is Bold, and labelMedium is
 * SemiBold italic.
 */
val typography =
    Typography(
        // Hero - very large, extra bold
        displayLarge =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 30.sp,
                fontWeight = FontWeight.ExtraBold
            ),
        headlineLarge = AppTextStyles.headlineLarge,
        titleSmall = AppTextStyles.titleSmall,
        // SubTitle - medium size
        bodyLarge =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            ),
        // Body Text Base
        headlineMedium =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 16.sp,
                fontWeight = FontWeight.ExtraBold,
                lineHeight = 22.sp
            ),
        titleMedium =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            ),
        // Action Text - italic
        labelMedium =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                fontStyle = FontStyle.Italic
            ),
        // Note Text - smaller
        bodyMedium =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            ),
        // Body Text Small
        bodySmall =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            ),
        // Body Text Mini
        labelSmall =
            TextStyle(
                fontFamily = fontFamilies,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold
            )
    )

// Span style at 16sp with the given weight and color
fun createSpanStyle(
    weight: FontWeight,
    color: androidx.compose.ui.graphics.Color,
    fontStyle: FontStyle = FontStyle.Normal,
    textDecoration: TextDecoration? = null
) = SpanStyle(
    color = color,
    fontSize = 16.sp,
    fontWeight = weight,
    fontStyle = fontStyle,
    fontFamily = fontFamilies,
    textDecoration = textDecoration
)

// Text style with custom size and weight
fun createTextStyle(
    fontSize: Int,
    weight: FontWeight,
    fontStyle: Int = FontStyle.Normal.value,
    textDecoration: TextDecoration? = null
) = TextStyle(
    fontFamily = fontFamilies,
    fontSize = fontSize.sp,
    fontWeight = weight,
    fontStyle = FontStyle(fontStyle),
    textDecoration = textDecoration
)
