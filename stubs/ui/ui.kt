// Stands for Compose ui: ui.UiModifier = the Modifier companion, ui.Alignments = Alignment's constants,
// ui.Materializers/ComposedModifierKt.materialize = Composer.materialize, ComposedModifierKt.composed =
// Modifier.composed(inspectorInfo, factory) with a merged (Modifier, Composer, Int) factory.
package ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.composed

typealias UiModifier = androidx.compose.ui.Modifier.Companion

object Alignments {
    @JvmField val start: Alignment.Horizontal = Alignment.Start
    @JvmField val Start: Alignment.Horizontal = Alignment.Start
    @JvmField val Top: Alignment.Vertical = Alignment.Top
    @JvmField val CenterVertically: Alignment.Vertical = Alignment.CenterVertically
}

object Materializers {
    @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier =
        l3.a_2.c(modifier, composer)
}

object ComposedModifierKt {
    @JvmStatic fun materialize(modifier: androidx.compose.ui.Modifier, composer: androidx.compose.runtime.Composer): androidx.compose.ui.Modifier =
        l3.a_2.c(modifier, composer)

    /** composed(modifier, inspectorInfo, factory) = Modifier.composed with a merged (Modifier, Composer, Int) factory. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun composed(modifier: androidx.compose.ui.Modifier, inspectorInfo: androidx.compose.ui.platform.InspectorInfo.() -> Unit,
                            factory: Function3<Any?, Any?, Any?, Any?>): androidx.compose.ui.Modifier =
        modifier.composed(inspectorInfo,
            factory as @androidx.compose.runtime.Composable androidx.compose.ui.Modifier.() -> androidx.compose.ui.Modifier)
}

