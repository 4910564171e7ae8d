// Stands for Compose ui-text's annotated-string types under the package richtext: AnnotatedRange is
// AnnotatedString.Range, LinkAnnotation, LinkStyleSet is TextLinkStyles, TextStyle is SpanStyle,
// TextStyleBuilder is AnnotatedString.Builder.
package richtext

typealias AnnotatedRange = androidx.compose.ui.text.AnnotatedString.Range<Any>
typealias LinkAnnotation = androidx.compose.ui.text.LinkAnnotation
typealias LinkStyleSet = androidx.compose.ui.text.TextLinkStyles
typealias TextStyle = androidx.compose.ui.text.SpanStyle
typealias TextStyleBuilder = androidx.compose.ui.text.AnnotatedString.Builder
