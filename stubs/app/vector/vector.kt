// Stands for Compose ui-graphics vector under the invented package app.vector: ImageVectorBuilder is
// ImageVector.Builder with float sizes (y3.e_2), build its build(),
// and ImageVectorBuilder.addPath(builder, nodes, fill type, fill, stroke width, stroke cap, stroke miter)
// its addPath.
package app.vector

typealias ImageVectorBuilder = y3.e_2

fun y3.e_2.build(): androidx.compose.ui.graphics.vector.ImageVector = c()

fun y3.e_2.Companion.addPath(
    builder: y3.e_2, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fillType: Int,
    fill: androidx.compose.ui.graphics.Brush?, strokeLineWidth: Float, strokeLineCap: Int, strokeLineMiter: Float,
): y3.e_2 = b(builder, nodes, fillType, fill, strokeLineWidth, strokeLineCap, strokeLineMiter)
