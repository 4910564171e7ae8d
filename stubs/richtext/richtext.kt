// Stands for Compose ui-text's annotated-string types under the package richtext: AnnotatedRange is
// AnnotatedString.Range.
package richtext

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLinkStyles

typealias AnnotatedRange = androidx.compose.ui.text.AnnotatedString.Range<Any>
