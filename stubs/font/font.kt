// Stands for Compose ui text fonts: FontFamily.
package font

typealias FontFamily = androidx.compose.ui.text.font.FontFamily
