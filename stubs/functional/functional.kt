// Stand-in for the package functional: Compose ui Modifier and Alignment under another name (l3's
// classes again). Modifier and t_2 = Modifier, c_2 = Alignment, a_2 = l3's materialize helper.
package functional

typealias Modifier = androidx.compose.ui.Modifier
typealias t_2 = androidx.compose.ui.Modifier
typealias c_2 = androidx.compose.ui.Alignment
typealias a_2 = l3.a_2
