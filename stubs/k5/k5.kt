// Stand-in for the minified package k5: Compose ui-unit (androidx.compose.ui.unit).
package k5

/** h_2 = Dp. */
typealias h_2 = androidx.compose.ui.unit.Dp

/** o_2 holds a packed IntOffset (a); b_2 wraps packed constraints. Shapes named by merged lambdas. */
class o_2(@JvmField val a: Long)
class b_2(@JvmField val value: Long)

/** d_2 = Density, t_2 = LayoutDirection. */
typealias d_2 = androidx.compose.ui.unit.Density
typealias t_2 = androidx.compose.ui.unit.LayoutDirection
