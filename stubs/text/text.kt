// Stands for Compose ui text under the package text: androidx.compose.ui.text.TextStyle, androidx.compose.ui.text.SpanStyle, androidx.compose.ui.text.AnnotatedString; and the standard
// library's StringsKt member that a Kotlin file names under the package kotlin.text.
package text


/** The Kotlin standard library's kotlin.text.StringsKt (which Kotlin code cannot name) under its minified
 * member: P(text, prefix) = text.removePrefix(prefix). */
object StringsKt {
    @JvmStatic fun P(text: String, prefix: String): String = text.removePrefix(prefix)
}
