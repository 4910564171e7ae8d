// Stand-in for the minified Compose foundation layout classes that some files name under app.layout3:
// they are q1's classes again (SizeKt s2_2), so the names point at the q1 stand-ins.
package app.layout3

typealias s2_2 = q1.s2_2
typealias e_2 = q1.e_2
typealias k_2 = q1.k_2
typealias l2_2 = q1.l2_2
typealias x_2 = q1.x_2
typealias r_2 = q1.r_2
typealias a2_2 = q1.a2_2
fun n1_2(weight: Float, fill: Boolean): androidx.compose.ui.Modifier = q1.n1_2(weight, fill)
