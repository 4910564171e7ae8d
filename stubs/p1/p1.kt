// Stands for Compose foundation's internal precondition helpers (InlineClassHelper):
// a_2.a(message) = throwIllegalArgumentException(message).
package p1

object a_2 {
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
