// Stands for Compose UI text's FontWeight companion constants under their minified names, as
// app.action reads them: e = Normal (W400, the weight a text style falls back to), b = Bold (W700).
package app.action

import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.Normal
val FontWeight.Companion.b: FontWeight get() = FontWeight.Bold
