// Stands for Kotlin standard library members (package kotlin / kotlin.jvm) under minified names, and the
// shape of an action that a merged lambda carries.
package sx

// f_2.a is Throwable.addSuppressed under a minified name.

object f_2 {
    fun a(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}

// i_2(…) = the KotlinNothingValueException that compiled code throws after a call that returns Nothing
// (that class is not open to source code: an IllegalStateException stands in; such a throw is never reached).
fun i_2(unused: Int): Throwable = IllegalStateException()

// g_2: the shape of an action that a merged lambda carries along; nothing in the build constructs it.
abstract class g_2
/** p_2(0) = Kotlin's NoWhenBranchMatchedException, which a `when` without a matching branch throws. */
fun p_2(kind: Int): Throwable = NoWhenBranchMatchedException()
