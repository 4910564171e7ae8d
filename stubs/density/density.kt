// Stand-in for the invented package `density` as a merged lambda names it: ContextKeys is Compose ui-unit's LayoutDirection.
package density

typealias ContextKeys = androidx.compose.ui.unit.LayoutDirection

// Density is Compose ui-unit's Density.
typealias Density = androidx.compose.ui.unit.Density

// toDpString is Compose ui-unit's Dp.toString of a dp value ("1.0.dp").
fun Float.toDpString(): String = androidx.compose.ui.unit.Dp(this).toString()
