// Stands for Compose ui-text under the package text: StyledText and RichText are AnnotatedString
// (annotationsFor(start, end, tag) = getStringAnnotations(tag, start, end)), TaggedRange a string annotation's
// range, TextSpan any range, TextStyling SpanStyle, LinkStyles TextLinkStyles, TextLayout and LayoutOutput
// TextLayoutResult.
package text

import androidx.compose.ui.text.AnnotatedString

typealias StyledText = AnnotatedString
typealias TaggedRange = AnnotatedString.Range<String>
typealias TextSpan = AnnotatedString.Range<*>
typealias TextStyling = androidx.compose.ui.text.SpanStyle
typealias LinkStyles = androidx.compose.ui.text.TextLinkStyles
typealias TextLayout = androidx.compose.ui.text.TextLayoutResult
typealias LayoutOutput = androidx.compose.ui.text.TextLayoutResult

fun AnnotatedString.annotationsFor(start: Int, end: Int, tag: String): List<AnnotatedString.Range<String>> =
    getStringAnnotations(tag, start, end)
