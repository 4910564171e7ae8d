// Stand-in for the minified package y1: Compose foundation shapes; g_2.a = CircleShape.
package y1

object g_2 {
    val a: androidx.compose.ui.graphics.Shape = androidx.compose.foundation.shape.CircleShape
}
