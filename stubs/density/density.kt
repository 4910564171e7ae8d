// Stand-in for the invented package `density`: PackedSize reads Compose ui-unit's IntSize by its packed Long.
package density

import androidx.compose.ui.unit.LayoutDirection

// PackedSize: Compose ui-unit's IntSize as Java code sees it, by its packed Long (width high, height low):
// isEqual = IntSize's equals, format = its toString.
object PackedSize {
    private fun unpack(packed: Long) = androidx.compose.ui.unit.IntSize((packed shr 32).toInt(), packed.toInt())

    @JvmStatic
    fun isEqual(a: Long, b: Long): Boolean = unpack(a) == unpack(b)

    @JvmStatic
    fun format(packed: Long): String = unpack(packed).toString()
}
