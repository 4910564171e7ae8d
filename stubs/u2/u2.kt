// Stand-in for the minified package u2: shapes of Compose material3 internals named by merged
// lambdas (q1_2 with its animated colour x, t2_2 the scale helpers); nothing in the build constructs them.
package u2

abstract class q1_2 { @JvmField var x: Anim? = null
    abstract class Anim { abstract fun d(): Any? } }

object t2_2 {
    fun e(scope: s3.i1_2, fraction: Float): Float = throw UnsupportedOperationException()
    fun f(scope: s3.i1_2, fraction: Float): Float = throw UnsupportedOperationException()
}
