// Stand-in for the minified package u1: the shapes of Compose ui internals that merged lambdas name;
// nothing in the build constructs them.
package u1

abstract class d_2 { @JvmField var o: Error? = null
    abstract class Error { abstract fun b() } }
abstract class e_2 { @JvmField var b: Dealloc? = null
    abstract class Dealloc { abstract fun U(value: Any?) } }
open class x0_2(val handle: i3.g_2, val entity: Map<*, *>, val wrapper: i3.c_2)

// a0_2: the shape of a lazy layout's item provider (LazyLayoutItemProvider) that merged lambdas pass on.
abstract class a0_2
