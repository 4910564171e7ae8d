/*
 * Zero-argument function object that always returns false.
 */
package app.geometry3

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
