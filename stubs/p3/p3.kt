// Stand-in for the minified package p3: Compose ui draw. c_2 is CacheDrawScope (a the size it caches
// for, b onDrawWithContent).
package p3

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

typealias c_2 = CacheDrawScope

val CacheDrawScope.a: Size get() = size

/** The size packed as Compose packs it: width bits high, height bits low. */
fun Size.c(): Long = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)

fun CacheDrawScope.b(block: (ContentDrawScope) -> Unit): DrawResult = onDrawWithContent { block(this) }
