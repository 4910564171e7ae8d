/*
 * Carries four size bounds, each NaN by default, and an enforceIncoming flag into a SizeNode. a()
 * builds a fresh node with these values, and d() copies them onto an existing node, so both must
 * set the same five fields.
 */
package app.layout3

import androidx.compose.ui.unit.Dp

internal class SizeElement(
    val minWidth: Float = Float.NaN,
    val minHeight: Float = Float.NaN,
    val maxWidth: Float = Float.NaN,
    val maxHeight: Float = Float.NaN,
    val enforceIncoming: Boolean,
    val inspectorInfo: Function1<*, *>
) : l4.h1_2() {

    override fun a(): l3.s_2 = SizeNode().apply {
        o = this@SizeElement.minWidth
        p = this@SizeElement.minHeight
        q = this@SizeElement.maxWidth
        r = this@SizeElement.maxHeight
        s = this@SizeElement.enforceIncoming
    }

    override fun d(node: l3.s_2) {
        (node as SizeNode).o = minWidth
        node.p = minHeight
        node.q = maxWidth
        node.r = maxHeight
        node.s = enforceIncoming
    }

    /**
     * Only the five settings take part in equals and hashCode. inspectorInfo plays no part, so
     * elements that differ only there compare equal.
     */
    override fun equals(other: Any?): Boolean = this === other || (other is SizeElement && Dp.b(this.minWidth, other.minWidth) && Dp.b(this.minHeight, other.minHeight) && Dp.b(this.maxWidth, other.maxWidth) && Dp.b(this.maxHeight, other.maxHeight) && this.enforceIncoming == other.enforceIncoming)
    override fun hashCode(): Int = e3.c_2.b(e3.c_2.b(e3.c_2.b(this.minWidth.hashCode() * 31, this.minHeight, 31), this.maxWidth, 31), this.maxHeight, 31) + this.enforceIncoming.hashCode()
}
