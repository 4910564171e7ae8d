// Stand-in for the minified package p1: b_2.a(range) makes the bring-into-view request for a text range (shape).
package p1

object b_2 {
    fun a(range: androidx.compose.ui.text.TextRange): Any = range
}
