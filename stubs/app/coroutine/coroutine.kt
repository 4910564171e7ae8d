// Stands for Compose ui text's FontWeight companion weights under their minified names, in declaration order:
// FontWeight.e = W400 (Normal: the weight a span without one falls back to), f = W500, h = W700 (Bold),
// i = W800 (ExtraBold).
package app.coroutine

import androidx.compose.ui.text.font.FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.W400
val FontWeight.Companion.f: FontWeight get() = FontWeight.W500
val FontWeight.Companion.h: FontWeight get() = FontWeight.W700
val FontWeight.Companion.i: FontWeight get() = FontWeight.W800
