// Stands for Compose ui-graphics vector: ImageVector.Builder and path nodes under minified names.
package y3

import androidx.compose.ui.graphics.vector.PathNode

// e_2 is ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth,
// viewportHeight), with c = build and the static b = addPath(nodes, fill type, fill brush, stroke width,
// stroke cap, stroke miter).

class e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float) {
    val builder = androidx.compose.ui.graphics.vector.ImageVector.Builder(
        name, androidx.compose.ui.unit.Dp(defaultWidth), androidx.compose.ui.unit.Dp(defaultHeight), viewportWidth, viewportHeight)

    fun c(): androidx.compose.ui.graphics.vector.ImageVector = builder.build()

    companion object {
        fun b(builder: e_2, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fillType: Int, fill: androidx.compose.ui.graphics.Brush?,
              strokeLineWidth: Float, strokeLineCap: Int, strokeLineMiter: Float): e_2 {
            builder.builder.addPath(nodes, if (fillType == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero, "", fill,
                strokeLineWidth = strokeLineWidth, strokeLineCap = when (strokeLineCap) { 1 -> androidx.compose.ui.graphics.StrokeCap.Round; 2 -> androidx.compose.ui.graphics.StrokeCap.Square; else -> androidx.compose.ui.graphics.StrokeCap.Butt }, strokeLineMiter = strokeLineMiter)
            return builder
        }

        @JvmName("bAnyNodes")
        fun b(builder: e_2, nodes: ArrayList<Any>, fillType: Int, fill: androidx.compose.ui.graphics.Brush?,
              strokeLineWidth: Float, strokeLineCap: Int, strokeLineMiter: Float): e_2 =
            b(builder, nodes.map { it as androidx.compose.ui.graphics.vector.PathNode }, fillType, fill, strokeLineWidth, strokeLineCap, strokeLineMiter)
    }
}

// e_2(name, sizes..., tint, blend mode, autoMirror, mask) is the Builder constructor with its synthetic
// defaults (tint unspecified, SrcIn, no mirroring); b with an s3.o1_2 fill takes that solid colour brush.
fun e_2(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
        tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int): e_2 = e_2(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight)

fun e_2.Companion.b(builder: e_2, nodes: List<androidx.compose.ui.graphics.vector.PathNode>, fillType: Int, fill: s3.o1_2,
                    strokeLineWidth: Float, strokeLineCap: Int, strokeLineMiter: Float): e_2 =
    b(builder, nodes, fillType, androidx.compose.ui.graphics.SolidColor(androidx.compose.ui.graphics.Color(fill.color.toULong())), strokeLineWidth, strokeLineCap, strokeLineMiter)

// Path nodes under minified names, as a hand-built node list names them: k_2.c = PathNode.Close; b also takes
// such a list as built (a list of Any holding path nodes).
object k_2 { @JvmField val c = androidx.compose.ui.graphics.vector.PathNode.Close }
