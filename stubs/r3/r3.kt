// Stands for Compose ui-geometry (androidx.compose.ui.geometry): Offset.h(packed) is
// Offset's toString of a packed value.
package r3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect

/** Offset.toString of the packed value (x in the high 32 bits, y in the low 32 bits). */
fun Offset.Companion.h(packedValue: Long): String =
    Offset(Float.fromBits((packedValue ushr 32).toInt()), Float.fromBits(packedValue.toInt())).toString()

