// Stand-in for the minified package zx (Kotlin stdlib internals): b_2 is kotlin.enums' EnumEntriesList,
// the entries of an enum as a list; its class is internal to the stdlib, so the stand-in hands on a
// read-only list over the same array.
package zx

typealias b_2<E> = List<E>

fun <E : Enum<E>> b_2(entries: Array<E>): b_2<E> = entries.asList()
