// Stand-in for the minified package j4: the shapes of Compose ui layout internals that merged lambdas
// name (r1_2 Placeable, q1_2 its placement scope with the static place calls m/h/p/u); nothing in the
// build constructs them.
package j4

abstract class r1_2

abstract class q1_2 {
    @JvmField var a: Boolean = false
    abstract fun L(value: Any?): Int

    companion object {
        fun m(scope: q1_2, placeable: r1_2, x: Int, y: Int): Unit = throw UnsupportedOperationException()
        fun h(scope: q1_2, placeable: r1_2, x: Int, y: Int): Unit = throw UnsupportedOperationException()
        fun p(scope: q1_2, placeable: r1_2, x: Int, y: Int): Unit = throw UnsupportedOperationException()
        fun u(scope: q1_2, placeable: r1_2, x: Int, y: Int, layer: Any?, mask: Int): Unit = throw UnsupportedOperationException()
    }
}

// e0_2: the shape of a layout value that a merged lambda reads from a state; nothing in the build constructs it.
abstract class e0_2
