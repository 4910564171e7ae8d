// Stands for Compose foundation's internal precondition helpers (InlineClassHelper):
// a_2.a(message) = throwIllegalArgumentException(message);
// b_2.a(range) makes the bring-into-view request for a text range (shape).
package p1

object a_2 {
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}

object b_2 {
    fun a(range: androidx.compose.ui.text.TextRange): Any = range
}
