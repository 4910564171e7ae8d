// Stand-in for the minified package s3: Compose ui-graphics. z_2.a(a0_2.Companion, colour) is
// ColorFilter.tint with a packed colour; a0_2 only carries the companion that the call names.
package s3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter

class a0_2 { companion object }

object z_2 {
    fun a(companion: a0_2.Companion, color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))
}
