// Stands for Compose ui text: TextStyle, SpanStyle, AnnotatedString; TextHelpers.textRange(start, end) =
// TextRange's packed value, TextHelpers.resolveDefaults = resolveDefaults(style, layoutDirection).
// Stands for Compose ui-text under the package text: StyledText and RichText are AnnotatedString
// (annotationsFor(start, end, tag) = getStringAnnotations(tag, start, end)), TaggedRange a string annotation's
// range, TextSpan any range, TextStyling SpanStyle, LinkStyles TextLinkStyles, TextLayout and LayoutOutput
// TextLayoutResult.
package text

typealias TextStyle = androidx.compose.ui.text.TextStyle
typealias SpanStyle = androidx.compose.ui.text.SpanStyle
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString

object TextHelpers {
    @JvmStatic fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xffffffffL)
    @JvmStatic fun resolveDefaults(style: TextStyle, layoutDirection: androidx.compose.ui.unit.LayoutDirection): TextStyle =
        androidx.compose.ui.text.resolveDefaults(style, layoutDirection)
}

typealias StyledText = AnnotatedString
typealias TaggedRange = androidx.compose.ui.text.AnnotatedString.Range<String>
typealias TextSpan = androidx.compose.ui.text.AnnotatedString.Range<*>
typealias TextStyling = androidx.compose.ui.text.SpanStyle
typealias LinkStyles = androidx.compose.ui.text.TextLinkStyles
typealias TextLayout = androidx.compose.ui.text.TextLayoutResult
typealias LayoutOutput = androidx.compose.ui.text.TextLayoutResult

fun AnnotatedString.annotationsFor(start: Int, end: Int, tag: String): List<androidx.compose.ui.text.AnnotatedString.Range<String>> =
    getStringAnnotations(tag, start, end)
