// Stands for Compose ui-graphics vector: y3.ImageVector and y3.g_2 = androidx.compose.ui.graphics.vector.ImageVector.
package y3

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
typealias g_2 = androidx.compose.ui.graphics.vector.ImageVector
