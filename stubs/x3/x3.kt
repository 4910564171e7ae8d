// Stand-in for the minified package x3: Compose ui-graphics painter (androidx.compose.ui.graphics.painter).
package x3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

/**
 * b_2 = Painter, whose members the code overrides under the minified names: h() = intrinsicSize
 * (width and height packed as float bits, width high) and i(scope) = onDraw.
 */
abstract class b_2 : Painter() {
    abstract fun h(): Long

    abstract fun i(scope: u3.f_2)

    override val intrinsicSize: Size
        get() = h().let { Size(Float.fromBits((it shr 32).toInt()), Float.fromBits(it.toInt())) }

    override fun DrawScope.onDraw() = i(u3.f_2(this))
}
