// Stands for Compose ui-unit's dp extension, which the icon code imports as app.unit.dp.
package app.unit

val Double.dp: androidx.compose.ui.unit.Dp get() = androidx.compose.ui.unit.Dp(this.toFloat())
