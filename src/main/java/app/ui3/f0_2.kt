/*
 * Element that stores the function a in the o field of an n0_2 node, either on creation via a() or
 * on update via d(). Equality compares a by reference, so two distinct but identical lambdas count
 * as different elements.
 */
package app.ui3

import kotlin.jvm.functions.Function3

internal class f0_2(@JvmField val a: Function3) : l4.h1_2() {
    override fun a(): l3.s_2 {
        return n0_2().apply { o = a }
    }

    override fun d(node: l3.s_2) {
        (node as n0_2).o = a
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val element = other as? f0_2 ?: return false
        return a === element.a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }
}
