// Stands for Compose ui-text's TextRange (the type and its TextRange(start, end) factory) under the package ime.
package ime

typealias TextRange = androidx.compose.ui.text.TextRange

fun TextRange(start: Int, end: Int): TextRange = androidx.compose.ui.text.TextRange(start, end)
