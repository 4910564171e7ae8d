// Stand-in for the package ui: Compose ui names under readable aliases. UiModifier = Modifier;
// Alignments = the Alignment values the layout calls pass (rowAlignment and columnAlignment are the
// defaults of Row and Column: Top and Start).
package ui

typealias UiModifier = androidx.compose.ui.Modifier

object Alignments {
    @JvmField val start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val Start: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
    @JvmField val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val Top: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val CenterVertically: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val rowAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.Top
    @JvmField val columnAlignment: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start
}

// Materializers.materialize = Composer.materialize(modifier) (l3.a_2.c).
object Materializers {
    @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier =
        l3.a_2.c(modifier, composer)
}
