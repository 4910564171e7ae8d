// Stands for Compose ui text's FontWeight, named app.coroutine.FontWeight, and under its minified name (q0_2)
// with its companion weights in declaration order: q0_2.e = W400 (Normal: the weight a span without one falls
// back to), f = W500, h = W700 (Bold), i = W800 (ExtraBold).
package app.coroutine

import androidx.compose.ui.text.font.FontWeight

typealias FontWeight = androidx.compose.ui.text.font.FontWeight

typealias q0_2 = FontWeight

val FontWeight.Companion.e: FontWeight get() = FontWeight.W400
val FontWeight.Companion.f: FontWeight get() = FontWeight.W500
val FontWeight.Companion.h: FontWeight get() = FontWeight.W700
val FontWeight.Companion.i: FontWeight get() = FontWeight.W800
