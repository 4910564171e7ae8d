// Stand-in for the minified package p3: Compose ui draw. A CacheDrawScope's a gives the
// parameters it caches for (c() the packed size, layoutDirection), b is onDrawWithContent.
package p3

import androidx.compose.ui.draw.clip

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.graphics.drawscope.ContentDrawScope


class Params(private val scope: CacheDrawScope) {
    val layoutDirection get() = scope.layoutDirection
    /** The size packed as Compose packs it: width bits high, height bits low. */
    fun c(): Long = (scope.size.width.toRawBits().toLong() shl 32) or (scope.size.height.toRawBits().toLong() and 0xFFFFFFFFL)
}

val CacheDrawScope.a: Params get() = Params(this)

fun CacheDrawScope.b(block: (ContentDrawScope) -> Unit): DrawResult = onDrawWithContent { block(this) }


/** f_2.b(modifier, shape) = Modifier.clip(shape). */
object f_2 {
    fun b(modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape): androidx.compose.ui.Modifier =
        modifier.clip(shape)
}
