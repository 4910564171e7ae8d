// Stands for Coil 3's coil3.size (minified): c_2 = Dimension, a_2 = Dimension.Pixels (its a = px),
// g_2 = Scale, j_2 = Size (its a = width, b = height; j_2.c = Size.ORIGINAL).
package vf

import coil3.size.Dimension
import coil3.size.Scale
import coil3.size.Size

typealias c_2 = Dimension
typealias a_2 = Dimension.Pixels
typealias g_2 = Scale
typealias j_2 = Size

val Dimension.Pixels.a: Int get() = px
val Size.a: Dimension get() = width
val Size.b: Dimension get() = height
val Size.Companion.c: Size get() = Size.ORIGINAL
