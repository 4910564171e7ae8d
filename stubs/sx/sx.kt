// Stands for Kotlin's Throwable.addSuppressed under the minified names sx.f_2.a and sx.Throwables.addSuppressed.
package sx

object f_2 {
    fun a(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}

object Throwables {
    fun addSuppressed(error: Throwable, suppressed: Throwable) = error.addSuppressed(suppressed)
}
