/*
 * Holds fixed text styles, each made once by createTextStyle from a size and a font weight;
 * AppTypography reuses several of them under role names.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Named text styles outside the Material roles, built on the app font through createTextStyle.
 */
object AppTextStyles {
    /**
     * Sizes run from 12 up to 24, and headlineLarge is the largest.
     */
    val headlineLarge: TextStyle = createTextStyle(24, FontWeight.ExtraBold)
    val titleSmall: TextStyle = createTextStyle(14, FontWeight.Bold)
    val title: TextStyle = createTextStyle(20, FontWeight.ExtraBold)
    val body: TextStyle = createTextStyle(16, FontWeight.Medium)
    val label: TextStyle = createTextStyle(12, FontWeight.Bold)
    val regular: TextStyle = createTextStyle(14, FontWeight.Medium)
    val compact: TextStyle = createTextStyle(12, FontWeight.SemiBold)
    val cardText: TextStyle = createTextStyle(14, FontWeight.SemiBold)
}
