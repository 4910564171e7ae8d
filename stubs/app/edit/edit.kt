// Stands for Compose ui-text input under app.edit: EditValue is TextFieldValue.
package app.edit

typealias EditValue = androidx.compose.ui.text.input.TextFieldValue
