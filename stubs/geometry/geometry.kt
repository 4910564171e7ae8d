// Java sees a Compose ui geometry Offset as its packed Long (x bits high, y bits low) and calls this
// file's class, PackedOffset: PackedOffset.isEqual = Offset's equals, PackedOffset.format = Offset's toString.
@file:JvmName("PackedOffset")
package geometry

import androidx.compose.ui.geometry.Offset

private fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

fun isEqual(a: Long, b: Long): Boolean = unpack(a) == unpack(b)

fun format(packed: Long): String = unpack(packed).toString()
