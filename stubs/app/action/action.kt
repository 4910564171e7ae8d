// Stands for Compose UI text's FontWeight companion constants under their minified names, as
// app.action reads them: e = Normal (W400, the weight a text style falls back to elsewhere in the code),
// b = Bold (W700; the code pins b only as another weight than e and than W600, which a5 names d).
package app.action

import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.Normal
val FontWeight.Companion.b: FontWeight get() = FontWeight.Bold
