// Stand-in for the minified package k5: Compose ui-unit (androidx.compose.ui.unit).
package k5

import androidx.compose.ui.unit.LayoutDirection

/** o_2 holds a packed IntOffset (a); b_2 wraps packed constraints. Shapes named by merged lambdas. */
class o_2(@JvmField val a: Long)
class b_2(@JvmField val value: Long)

