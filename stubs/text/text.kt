// Stands for Compose ui text under the package text: TextStyle, SpanStyle, AnnotatedString.
package text

typealias TextStyle = androidx.compose.ui.text.TextStyle
typealias SpanStyle = androidx.compose.ui.text.SpanStyle
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
