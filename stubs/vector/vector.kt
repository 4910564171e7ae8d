// Stands for Compose ui-graphics vector: ImageVectorBuilder(...) and addPath(...) build an ImageVector.Builder.
package vector

// ImageVectorBuilder(name, width, height, viewport sizes, tint, blend mode, autoMirror, mask) is the Builder
// constructor with its synthetic defaults and dp sizes; VectorDefaults.emptyPath is the empty clip path;
// addPath(builder, nodes, fill type, fill, fill alpha, stroke cap... ) is Builder.addPath.
fun ImageVectorBuilder(name: String, defaultWidth: Int, defaultHeight: Int, viewportWidth: Float, viewportHeight: Float,
                       tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int): androidx.compose.ui.graphics.vector.ImageVector.Builder =
    androidx.compose.ui.graphics.vector.ImageVector.Builder(name, androidx.compose.ui.unit.Dp(defaultWidth.toFloat()), androidx.compose.ui.unit.Dp(defaultHeight.toFloat()), viewportWidth, viewportHeight)

object VectorDefaults {
    val emptyPath: List<androidx.compose.ui.graphics.vector.PathNode> = androidx.compose.ui.graphics.vector.EmptyPath
}

/** addPath(builder, nodes, fill type (1 = even-odd), fill, stroke width, stroke cap, stroke miter): Builder.addPath. */
fun addPath(builder: androidx.compose.ui.graphics.vector.ImageVector.Builder, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fillType: Int, fill: androidx.compose.ui.graphics.Brush?,
            strokeLineWidth: Float, strokeLineCap: Int, strokeLineMiter: Float): androidx.compose.ui.graphics.vector.ImageVector.Builder =
    builder.addPath(nodes, if (fillType == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero, "", fill,
        strokeLineWidth = strokeLineWidth, strokeLineMiter = strokeLineMiter,
        strokeLineCap = when (strokeLineCap) { 1 -> androidx.compose.ui.graphics.StrokeCap.Round; 2 -> androidx.compose.ui.graphics.StrokeCap.Square; else -> androidx.compose.ui.graphics.StrokeCap.Butt })
