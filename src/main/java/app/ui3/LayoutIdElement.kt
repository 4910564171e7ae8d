/*
 * Element that puts layoutId into an i0_2 node. a() creates a fresh node holding it in o, and d()
 * writes it into an existing node. Equality and hashCode use only layoutId.
 */
package app.ui3

internal class LayoutIdElement(@JvmField val layoutId: String) : l4.h1_2() {
    override fun a(): l3.s_2 {
        return i0_2().also {
            it.o = layoutId
        }
    }

    /**
     * The node passed in must be an i0_2, or the cast throws ClassCastException.
     */
    override fun d(node: l3.s_2) {
        (node as i0_2).o = layoutId
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? LayoutIdElement ?: return false
        return layoutId == element.layoutId
    }

    override fun hashCode(): Int {
        return layoutId.hashCode()
    }
    
    override fun toString(): String {
        return "LayoutIdElement(layoutId=$layoutId)"
    }
}
