// Stand-in: RoundedShapes.rounded(dp) = foundation's RoundedCornerShape(dp).
package app.shapes

/**
 * Builds RoundedCornerShape from whole-dp radius.
 */
object RoundedShapes {
    @JvmStatic fun rounded(radius: Int): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(radius.toFloat()))
}
