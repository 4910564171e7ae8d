// Stands for Compose ui-graphics vector: ImageVector, and ImageVectorBuilder = ImageVector.Builder.
package vector

typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
typealias ImageVectorBuilder = androidx.compose.ui.graphics.vector.ImageVector.Builder
