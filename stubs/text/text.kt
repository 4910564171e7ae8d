// Stands for Compose ui text: TextStyle, SpanStyle, AnnotatedString; TextHelpers.textRange(start, end) =
// TextRange's packed value, TextHelpers.resolveDefaults = resolveDefaults(style, layoutDirection).
package text

typealias TextStyle = androidx.compose.ui.text.TextStyle
typealias SpanStyle = androidx.compose.ui.text.SpanStyle
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString

object TextHelpers {
    @JvmStatic fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    @JvmStatic fun resolveDefaults(style: TextStyle, layoutDirection: androidx.compose.ui.unit.LayoutDirection): TextStyle =
        androidx.compose.ui.text.resolveDefaults(style, layoutDirection)
}
