// Stand-in for the minified package i3: shapes named by a merged lambda; nothing in the build constructs them.
package i3

abstract class g_2
abstract class c_2

// b_2: the shape of a saveable holder (saver a, registry b, key c, value d, inputs e, entry f; a() registers it);
// k_2: the shape of its saver. Nothing in the build constructs them.
abstract class k_2
abstract class b_2 {
    @JvmField var a: k_2? = null
    @JvmField var b: g_2? = null
    @JvmField var c: String? = null
    @JvmField var d: Any? = null
    @JvmField var e: Array<Any?>? = null
    @JvmField var f: Any? = null
    abstract fun a()
}
