// Stands for Coil 3's coil3.size members (minified): Dimension.Pixels's a = px, Size's a = width and
// b = height, Size.c = Size.ORIGINAL.
package vf

import coil3.size.Dimension
import coil3.size.Size

val Dimension.Pixels.a: Int get() = px
val Size.a: Dimension get() = width
val Size.b: Dimension get() = height
val Size.Companion.c: Size get() = Size.ORIGINAL
