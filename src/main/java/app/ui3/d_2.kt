/*
 * Stateless Int maximum function; use the shared instance d_2.a.
 */
package app.ui3

class d_2 private constructor() : Function2<Int, Int, Int> {
    override fun invoke(a: Int, b: Int): Int = maxOf(a, b)

    companion object {
        @JvmField
        val a = d_2()
    }
}
