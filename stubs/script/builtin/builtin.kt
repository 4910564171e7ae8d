// Stands for Compose ui-graphics vector's PathBuilder under the minified name script.builtin.x1_2:
// b = nodes, r and s = moveTo, p = lineTo, q = lineToRelative, o = horizontalLineToRelative, n = horizontalLineTo, w = verticalLineTo,
// x = verticalLineToRelative, k = curveToRelative, j = curveTo, v = reflectiveCurveToRelative,
// h = arcToRelative (rotation 0), i = close. PathBuilder(mask), arcTo and arcToRelative (below) take the class under its own name.
package script.builtin

import androidx.compose.ui.graphics.vector.PathBuilder

class x1_2(mask: Int = 0) {
    val builder = PathBuilder()
    val b get() = builder.nodes
    fun r(x: Float, y: Float) { builder.moveTo(x, y) }
    fun p(x: Float, y: Float) { builder.lineTo(x, y) }
    fun q(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun o(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun n(x: Float) { builder.horizontalLineTo(x) }
    fun w(y: Float) { builder.verticalLineTo(y) }
    fun x(dy: Float) { builder.verticalLineToRelative(dy) }
    fun k(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) { builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun j(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun v(dx1: Float, dy1: Float, dx2: Float, dy2: Float) { builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun h(a: Float, b: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float) {
        builder.arcToRelative(a, b, 0f, isMoreThanHalf, isPositiveArc, dx, dy)
    }
    fun s(x: Float, y: Float) { builder.moveTo(x, y) }
    fun i() { builder.close() }
}

// PathBuilder(mask) is the PathBuilder constructor with the synthetic default mask; the five-argument
// arcTo(radiusX, radiusY, isPositiveArc, x, y) is arcTo with no rotation and the short arc.
fun PathBuilder(mask: Int): PathBuilder = PathBuilder()
fun PathBuilder.arcTo(radiusX: Float, radiusY: Float, isPositiveArc: Boolean, x: Float, y: Float): PathBuilder =
    arcTo(radiusX, radiusY, 0f, false, isPositiveArc, x, y)
fun PathBuilder.arcToRelative(radiusX: Float, radiusY: Float, isMoreThanHalf: Boolean, isPositiveArc: Boolean, dx: Float, dy: Float): PathBuilder =
    arcToRelative(radiusX, radiusY, 0f, isMoreThanHalf, isPositiveArc, dx, dy)
