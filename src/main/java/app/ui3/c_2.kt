/*
 * Stateless Int minimum function; use the shared instance c_2.a.
 */
package app.ui3

class c_2 private constructor() : Function2<Int, Int, Int> {
    override fun invoke(a: Int, b: Int): Int = minOf(a, b)

    companion object {
        @JvmField
        val a = c_2()
    }
}
