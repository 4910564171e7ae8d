// Stands for Compose ui-unit's dp extension, which the icon code imports as app.unit.dp.
package app.unit

val Double.dp: androidx.compose.ui.unit.Dp get() = androidx.compose.ui.unit.Dp(this.toFloat())

// IntSize is Compose ui-unit's IntSize; IntSize.areEqual compares two packed sizes (its equals-impl0).
typealias IntSize = androidx.compose.ui.unit.IntSize

fun androidx.compose.ui.unit.IntSize.Companion.areEqual(first: Long, second: Long): Boolean = first == second
