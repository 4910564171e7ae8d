// Stands for Compose UI text's androidx.compose.ui.text.font members (minified): q0_2 = FontWeight,
// q0_2.a(other) = compareTo, q0_2.d = the weight from which Android draws a bold typeface (W600).
package a5

import androidx.compose.ui.text.font.FontWeight

typealias q0_2 = FontWeight

fun FontWeight.a(other: FontWeight): Int = compareTo(other)

val FontWeight.Companion.d: FontWeight get() = FontWeight.W600
