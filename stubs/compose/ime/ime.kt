// Stands for Compose ui-text's TextFieldValue, which the merged code names compose.ime.TextFieldValue.
package compose.ime

typealias TextFieldValue = androidx.compose.ui.text.input.TextFieldValue
