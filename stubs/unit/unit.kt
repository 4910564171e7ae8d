// Stands for Compose ui unit: Constraints, IntSize, LayoutDirection.
package unit

typealias Constraints = androidx.compose.ui.unit.Constraints
typealias IntSize = androidx.compose.ui.unit.IntSize
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
