// Stands for Compose ui-text under app.text: TextStyle is androidx.compose.ui.text.TextStyle.
package app.text

typealias TextStyle = androidx.compose.ui.text.TextStyle
