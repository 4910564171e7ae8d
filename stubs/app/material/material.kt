// Stand-in for material3 calls with the caller's composer and the $changed/$default flags:
// Cards.card(modifier, shape, colors, elevation, border, content, …) = Card, Cards.colors(container) =
// CardDefaults.cardColors(containerColor), Cards.defaultElevation(dp, $default) = the defaultElevation of CardDefaults.cardElevation, applied by card();
// Switches.toggle(checked, onCheckedChange, modifier, enabled, colors, …, $default) = Switch (mask bit 3 leaves
// enabled at true, bit 4 colors at the defaults).
package app.material

import androidx.compose.runtime.Composable
import app.util2.inComposer
import androidx.compose.runtime.Composer

// A Kotlin cast to a function type checks the arity by the first FunctionN the object implements
// (2 for a ComposableLambda), so the card content is cast unchecked.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T


object Cards {
    @JvmStatic fun card(
        modifier: androidx.compose.ui.Modifier, shape: androidx.compose.ui.graphics.Shape,
        colors: androidx.compose.material3.CardColors, elevation: androidx.compose.ui.unit.Dp,
        border: androidx.compose.foundation.BorderStroke?, content: Any, composer: Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        androidx.compose.material3.Card(modifier = modifier, shape = shape, colors = colors,
            elevation = androidx.compose.material3.CardDefaults.cardElevation(defaultElevation = elevation), border = border) {
            unchecked<Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Any?>>(content)(this, androidx.compose.runtime.currentComposer, 0)
        }
    }

    @JvmStatic fun colors(container: androidx.compose.ui.graphics.Color, composer: Composer, changed: Int): androidx.compose.material3.CardColors =
        inComposer(composer) { androidx.compose.material3.CardDefaults.cardColors(containerColor = container) }

    /** The resting elevation in dp; card() turns it into the card's elevation when it is drawn. */
    @JvmStatic fun defaultElevation(elevation: Int, default: Int): androidx.compose.ui.unit.Dp = androidx.compose.ui.unit.Dp(elevation.toFloat())
}

object Switches {
    @JvmStatic fun toggle(
        checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: androidx.compose.ui.Modifier, enabled: Boolean,
        colors: androidx.compose.material3.SwitchColors?, composer: Composer, changed: Int, default: Int,
    ) = inComposer(composer) {
        if (colors != null && default and 16 == 0) {
            androidx.compose.material3.Switch(checked, onCheckedChange, modifier, enabled = if (default and 8 != 0) true else enabled, colors = colors)
        } else {
            androidx.compose.material3.Switch(checked, onCheckedChange, modifier, enabled = if (default and 8 != 0) true else enabled)
        }
    }
}

