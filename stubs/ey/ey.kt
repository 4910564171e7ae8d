// Stand-in for the minified package ey: a lambda shape over a list (n_2) named by a merged lambda.
package ey

class n_2(val items: List<*>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = throw UnsupportedOperationException()
}
