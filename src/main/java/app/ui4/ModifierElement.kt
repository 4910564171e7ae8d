/*
 * Creates a y0_2 node holding value; d calls U0() and replaces value only when it differs, and
 * equality and hash follow value.
 */
package app.ui4

import app.ui4.y0_2

internal class ModifierElement(@JvmField val value: o1.l) : l4.h1_2() {
    override fun a(): l3.s_2 = y0_2().also { it.o = value }
    override fun d(modifierNode: l3.s_2) {
        val node = modifierNode as y0_2
        if (node.o != value) {
            node.U0()
            node.o = value
        }
    }

    override fun equals(other: Any?) = other is ModifierElement && other.value == value

    override fun hashCode() = value.hashCode() * 31
}
