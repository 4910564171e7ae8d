// Stands for Compose ui text: w_2 is TextRange.
package i5

typealias w_2 = androidx.compose.ui.text.TextRange
