// Stands for Compose ui geometry's Offset, named geometry.PackedOffset.
package geometry

typealias PackedOffset = androidx.compose.ui.geometry.Offset
// Stands for Compose UI geometry's Offset as Java code sees it, by its packed Long (x bits high, y bits low):
// PackedOffset.isEqual = Offset's equals, PackedOffset.format = Offset's toString.
package geometry

import androidx.compose.ui.geometry.Offset

object PackedOffset {
    private fun unpack(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = unpack(a) == unpack(b)

    @JvmStatic
    fun format(packed: Long): String = unpack(packed).toString()
}
