// Stands for Compose ui-text styles under app.style: TextDecoration is androidx.compose.ui.text.style.TextDecoration.
package app.style

typealias TextDecoration = androidx.compose.ui.text.style.TextDecoration
