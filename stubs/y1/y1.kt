// Stand-in for the minified package y1: Compose foundation shapes. g_2.a = CircleShape,
// g_2.c(size) = RoundedCornerShape(size dp).
package y1

object g_2 {
    @JvmField val a: androidx.compose.foundation.shape.RoundedCornerShape = androidx.compose.foundation.shape.CircleShape
    @JvmStatic fun c(size: Number): androidx.compose.foundation.shape.RoundedCornerShape =
        androidx.compose.foundation.shape.RoundedCornerShape(androidx.compose.ui.unit.Dp(size.toFloat()))
}
