// Stand-in for the minified Compose foundation layout classes that some files name under app.layout3:
// they are q1's classes again (SizeKt s2_2), so the names point at the q1 stand-ins.
package app.layout3

typealias s2_2 = q1.s2_2
typealias e_2 = q1.e_2
typealias k_2 = q1.k_2
typealias l2_2 = q1.l2_2
typealias x_2 = q1.x_2
typealias r_2 = q1.r_2
typealias a2_2 = q1.a2_2
fun n1_2(weight: Float, fill: Boolean): androidx.compose.ui.Modifier = q1.n1_2(weight, fill)
// Compose foundation internals a merged lambda (app.layout3.LambdaDispatcher) names here: s1_2/x1_2 are the
// offset nodes (x o, y p, rtlAware q/s), u1_2 the offset-lambda node (o, rtlAware p), h3_2 a view holder
// (a binds the view), f3_2/i0_2 an interaction value and the pair built from two; they are not public API,
// so these are their shapes; nothing in the build constructs them. L0/j/x/H0/w0 are androidx.sqlite's
// prepare, bindLong, bindText, step and getText under their minified names.
class s1_2(@JvmField var o: Any?, @JvmField var p: Any?, @JvmField var q: Boolean)
class x1_2(@JvmField var o: Any?, @JvmField var p: Any?, @JvmField var s: Boolean)
class u1_2(@JvmField var o: (j4.q1_2) -> Any?, @JvmField var p: Boolean)
abstract class h3_2 { abstract fun a(view: android.view.View) }
abstract class f3_2
class i0_2(@JvmField val a: f3_2, @JvmField val b: f3_2)
fun androidx.sqlite.SQLiteConnection.L0(sql: String): androidx.sqlite.SQLiteStatement = prepare(sql)
fun androidx.sqlite.SQLiteStatement.j(index: Int, value: Long) = bindLong(index, value)
fun androidx.sqlite.SQLiteStatement.x(index: Int, value: String) = bindText(index, value)
fun androidx.sqlite.SQLiteStatement.H0(): Boolean = step()
fun androidx.sqlite.SQLiteStatement.w0(index: Int): String = getText(index)

/** SizeModifiers = foundation layout's size modifiers under readable names (sizes in dp). */
object SizeModifiers {
    @JvmStatic fun fillMaxSize(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.d(modifier, fraction)
    @JvmStatic fun fillSize(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.d(modifier, fraction)
    @JvmStatic fun fillMaxWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.e(modifier, fraction)
    @JvmStatic fun fillWidth(modifier: androidx.compose.ui.Modifier, fraction: Float): androidx.compose.ui.Modifier = q1.s2_2.e(modifier, fraction)
    @JvmStatic fun height(modifier: androidx.compose.ui.Modifier, height: Number): androidx.compose.ui.Modifier = q1.s2_2.f(modifier, height.toFloat())
    @JvmStatic fun width(modifier: androidx.compose.ui.Modifier, width: Number): androidx.compose.ui.Modifier = q1.s2_2.s(modifier, width.toFloat())
    @JvmStatic fun size(modifier: androidx.compose.ui.Modifier, size: Number): androidx.compose.ui.Modifier = q1.s2_2.o(modifier, size.toFloat())
}
