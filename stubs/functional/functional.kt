// Stand-in for the package functional: Compose ui Modifier and Alignment under another name (l3's
// classes again). Modifier and t_2 = Modifier, c_2 = Alignment, a_2 = l3's materialize helper,
// ComposedModifier.materialize(modifier, composer) = Composer.materialize.
package functional

typealias Modifier = androidx.compose.ui.Modifier
typealias t_2 = androidx.compose.ui.Modifier
typealias c_2 = androidx.compose.ui.Alignment
typealias a_2 = l3.a_2

object ComposedModifier {
    @JvmStatic
    fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier =
        l3.a_2.c(modifier, composer)
}
typealias ModifierCompanion = androidx.compose.ui.Modifier.Companion
