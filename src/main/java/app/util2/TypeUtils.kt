/*
 * Rewrites types for nullability and escapes a byte sequence as quoted text. withNullability tries
 * n_2.a first, then intersectIfIntersectionType, then d0(false). intersectIfIntersectionType calls
 * back into withNullability for each component that j1_2.e flags, so the two functions recurse
 * down nested intersections. escapeBytes is independent of the rest.
 */
package app.util2

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x_2
import r00.a0_2
import r00.a_2
import r00.e0_2
import r00.j1_2
import r00.l1_2
import r00.n_2
import r00.o_2
import r00.z_2

fun withNullability(type: l1_2, correctNullability: Boolean): l1_2 {
    // Prefer a definitely-not-null form if one can be made
    val definitelyNotNull = n_2.a(o_2.Companion, type, correctNullability)
    if (definitelyNotNull != null) {
        return definitelyNotNull
    }

    // Handle intersection types
    val intersection = intersectIfIntersectionType(type)
    if (intersection != null) {
        return intersection
    }

    return type.d0(false)
}

/**
 * Rebuilds an intersection type with its nullable components made non-null, or returns null when
 * the type is not an intersection or nothing had to change.
 */
fun intersectIfIntersectionType(type: l1_2): e0_2? {
    val constructor = type.t()
    if (constructor is z_2) {
        var changed = false

        val types = ArrayList<a0_2>(10)

        for (next in constructor.b) {
            // Recursively process each component
            val processed: a0_2 = if (j1_2.e(next)) {
                changed = true
                withNullability(next.M(), false)
            } else {
                next
            }

            types.add(processed)
        }

        // constructor.a is examined only after some component has changed. If none changed, the
        // function returns null even when constructor.a would pass j1_2.e, and withNullability
        // falls through to d0(false).
        if (changed) {
            var alternative: a0_2? = null
            val nextNullable = constructor.a

            if (nextNullable != null) {
                alternative = if (j1_2.e(nextNullable)) {
                    withNullability(nextNullable.M(), false)
                } else {
                    nextNullable
                }
            }

            return z_2(types).apply { this.a = alternative }.b()
        }
    }

    return null
}

/**
 * Wraps the type with its abbreviated type
 */
fun withAbbreviation(type: e0_2, abbreviatedType: e0_2): e0_2 {
    // A type that ProtoUtils.isDirectOrWrapped accepts comes back unchanged, and abbreviatedType
    // is ignored.
    if (ProtoUtils.isDirectOrWrapped(type)) {
        return type
    }

    return a_2(type, abbreviatedType)
}

/**
 * Reads p() bytes through c(i). Control characters that have short escapes use them, and quote,
 * apostrophe and backslash get a leading backslash. Printable ASCII 0x20..0x7e passes through, and
 * anything else becomes a backslash plus three octal digits.
 */
fun x_2.escapeBytes(): String {
    val builder = StringBuilder(this.p())

    for (i in 0 until this.p()) {
        val b = this.c(i).toInt()
        when (b) {
            0x07 -> builder.append("\\").append('a')
            0x08 -> builder.append("\\").append('b')
            '\t'.code -> builder.append("\\").append('t')
            '\n'.code -> builder.append("\\").append('n')
            0x0b -> builder.append("\\").append('v')
            0x0c -> builder.append("\\").append('f')
            '\r'.code -> builder.append("\\").append('r')
            '\"'.code -> builder.append("\\\"")
            '\''.code -> builder.append("\\\'")
            '\\'.code -> builder.append("\\\\")
            else ->
                if (b in 0x20..0x7e) {
                    builder.append((b and 0xff).toChar())
                } else {
                    // b is the sign-extended byte, so the masks keep only its low 8 bits. Byte
                    // 0xFF (b = -1) gives digits 3, 7, 7, written as \377, and 0x1B gives \033;
                    // adding 48 turns each digit into a character from '0' to '7'.
                    builder.append('\\').append(((b.ushr(6) and 3) + 48).toChar()).append(((b.ushr(3) and 7) + 48).toChar()).append(
                        ((b and 7) + 48).toChar()
                    )
                }
        }
    }

    return builder.toString()
}
