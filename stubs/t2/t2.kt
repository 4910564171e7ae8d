// Stand-in for the minified package t2: h_2.s is a path step the vector icons call (a line to x, y
// followed by a horizontal step).
package t2

object h_2 {
    fun s(path: script.builtin.x1_2, x: Float, y: Float, dx: Float) {
        path.builder.lineTo(x, y)
        path.builder.horizontalLineToRelative(dx)
    }
}
