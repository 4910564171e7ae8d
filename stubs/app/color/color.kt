// Stand-in for the invented package app.color names that stand for Compose ui-graphics Color.
package app.color

import androidx.compose.ui.graphics.Color

/** y_2 = Color's companion: b = Color.Black, as the packed colour value. */
object y_2 {
    val b: Long = Color.Black.value.toLong()
}
