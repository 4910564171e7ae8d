// Stand-in for the package text: the standard library's StringsKt member that a Kotlin file names under
// the package kotlin.text.
package text

/** The Kotlin standard library's kotlin.text.StringsKt (which Kotlin code cannot name) under its minified
 * member: P(text, prefix) = text.removePrefix(prefix). */
object StringsKt {
    @JvmStatic fun P(text: String, prefix: String): String = text.removePrefix(prefix)
}
