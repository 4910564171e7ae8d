/*
 * Small helpers: a type test on a0_2 and zigzag decoding.
 */
package app.util2

import r00.a0_2

fun a0_2.isDirectOrWrapped(): Boolean {
    val unwrapped = this.M()
    // Only one level of WrappedType is looked through.
    return unwrapped is DirectType || unwrapped is WrappedType && unwrapped.inner() is DirectType
}

// Decodes a zigzag-encoded integer.
fun decodeZigZag(value: Int): Int =
    (value ushr 1) xor -(value and 1)
