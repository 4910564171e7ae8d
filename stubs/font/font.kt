// Stands for Compose ui text fonts: FontFamily, FontFamilyResolver = FontFamily.Resolver.
package font

typealias FontFamily = androidx.compose.ui.text.font.FontFamily
typealias FontFamilyResolver = androidx.compose.ui.text.font.FontFamily.Resolver
