/*
 * Static helpers build ClassId values, each pairing a fixed member of l with a name made by i_2.e
 * from a string; one more helper swaps a string map's keys and values. No method reads shared
 * state, so they can be called in any order, and each call returns a new ClassId.
 */
package classid.builtins

import kotlin.reflect.jvm.internal.impl.name.ClassId
import a00.f_2
import a00.i_2
import a00.l

abstract class BuiltInClassIds {

    companion object {
        @JvmField
        var cache: Cache? = null

        /**
         * toTopLevelClassId, toClassId, toDefaultClassId and toBuiltInClassId differ only in which
         * member of l (h, a, c or b) goes with the name.
         */
        @JvmStatic
        fun toTopLevelClassId(s: kotlin.String): ClassId {
            return ClassId(
                l.h, i_2.e(s)
            )
        }

        @JvmStatic
        fun toClassId(s: kotlin.String): ClassId {
            return ClassId(
                l.a, i_2.e(s)
            )
        }

        @JvmStatic
        fun toDefaultClassId(s: kotlin.String): ClassId {
            return ClassId(
                l.c, i_2.e(s)
            )
        }

        /**
         * When two keys share a value, the later entry wins: {"a"="x", "b"="x"} gives {"x"="b"}.
         */
        @JvmStatic
        fun invert(map: LinkedHashMap<String, String>): LinkedHashMap<String, String> {
            val destination = map.entries.associate { (key, value) -> value to key }

            return destination as LinkedHashMap<String, String>
        }

        @JvmStatic
        fun toNestedClassId(name: i_2): ClassId {
            val classId = l.l
            return ClassId(
                classId.a,
                i_2.e(name.c() + classId.f().c())
            )
        }

        @JvmStatic
        fun validateTopLevelName(name: kotlin.String) {
            // Only the checks made while building the name matter; the result is not kept.
            val relativeClassName = f_2.Companion.a(
                i_2.e(name))
            relativeClassName.a.c()
        }

        @JvmStatic
        fun toBuiltInClassId(name: kotlin.String): ClassId {
            return ClassId(
                l.b, i_2.e(name)
            )
        }

        /**
         * Puts "U" in front of the text from elementType.f().c(): if that text is "Int", the new
         * name is "UInt".
         */
        @JvmStatic
        fun toUnsignedArrayClassId(elementType: ClassId): ClassId {
            return ClassId(
                l.a,
                i_2.e("U" + elementType.f().c())
            )
        }
    }
}
