// Stand-in for the minified package z1: the shape of Compose foundation's internal text Handle enum.
package z1

enum class g0_2 { Cursor, SelectionStart, SelectionEnd }

// h0_2 is the shape of Compose foundation's internal text-field HandleState enum.
enum class h0_2 { None, Selection, Cursor }

// s0_2 is the shape of Compose foundation's internal LegacyTextFieldState as the text-field focus body names
// it (b() has focus, f the focus state, d its edit processor, d() its layout, v/w the value and IME
// callbacks, e the input session); r_2.t/n start and end its input session. Nothing constructs them.
abstract class s0_2 {
    abstract fun b(): Boolean
    abstract val f: Any?
    abstract val d: Any?
    abstract fun d(): Any?
    abstract val v: Any?
    abstract val w: Any?
    abstract var e: Any?
}
abstract class r_2 {
    companion object {
        fun t(state: s0_2, a: Any?, b: Any?) {}
        fun n(state: s0_2) {}
    }
}
