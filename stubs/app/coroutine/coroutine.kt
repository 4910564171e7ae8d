// Stands for Compose ui text's FontWeight, named app.coroutine.FontWeight.
package app.coroutine

typealias FontWeight = androidx.compose.ui.text.font.FontWeight
