// Stand-in for the minified package u3: the shape of a Compose draw scope (f_2) with its static rect
// draw q0; nothing in the build constructs it.
package u3

abstract class f_2 {
    companion object {
        fun q0(scope: Any?, rect: s3.i_2, brush: s3.o1_2, alpha: Float, style: Any?, mask: Int): Unit = throw UnsupportedOperationException()
    }
}
