// Stands for Compose ui-unit's dp extension, which the icon code imports as app.unit.dp.
package app.unit

val Double.dp: androidx.compose.ui.unit.Dp get() = androidx.compose.ui.unit.Dp(this.toFloat())

// IntSize.areEqual is Compose ui-unit IntSize's equals-impl0: two packed sizes are equal when their values are.
object IntSize {
    fun areEqual(first: Long, second: Long): Boolean = first == second
}
