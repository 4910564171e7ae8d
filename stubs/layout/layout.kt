// Stands for Compose ui layout: layout.PlacementScope = Placeable.PlacementScope.
// Stands for Compose ui layout under the package layout: Coordinates is LayoutCoordinates.
package layout

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

typealias PlacementScope = androidx.compose.ui.layout.Placeable.PlacementScope

// Compose foundation layout: ColumnContentScope = ColumnScope (a bottom sheet destination's receiver),
// Arrangements.top = Arrangement.Top, ColumnLayouts.measurePolicy = columnMeasurePolicy (q1's x_2.a),
// Paddings.paddingWithDefaults(modifier, horizontal, vertical, $default) = Modifier.padding(horizontal,
// vertical) in dp (mask bit 0 leaves horizontal at 0).
typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope

object Arrangements {
    @JvmField val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}

object ColumnLayouts {
    @JvmStatic fun measurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
                                 alignment: androidx.compose.ui.Alignment.Horizontal,
                                 composer: androidx.compose.runtime.Composer, changed: Int): androidx.compose.ui.layout.MeasurePolicy =
        q1.x_2.a(arrangement, alignment, composer, changed)
}

object Paddings {
    @JvmStatic fun paddingWithDefaults(modifier: androidx.compose.ui.Modifier, horizontal: Float, vertical: Number, default: Int): androidx.compose.ui.Modifier =
        modifier.padding(horizontal = (if (default and 1 != 0) 0f else horizontal).dp, vertical = vertical.toFloat().dp)
}

// Compose ui layout: Measurable, MeasureScope, Placeable; LayoutModifierKt.layout(modifier, measure) =
// Modifier.layout with a merged (MeasureScope, Measurable, Constraints) lambda.
typealias Measurable = androidx.compose.ui.layout.Measurable
typealias MeasureScope = androidx.compose.ui.layout.MeasureScope
typealias Placeable = androidx.compose.ui.layout.Placeable

object LayoutModifierKt {
    @JvmStatic fun layout(modifier: androidx.compose.ui.Modifier, measure: Function3<Any?, Any?, Any?, Any?>): androidx.compose.ui.Modifier =
        modifier.layout { measurable, constraints -> measure(this, measurable, constraints) as androidx.compose.ui.layout.MeasureResult }
}

typealias Coordinates = androidx.compose.ui.layout.LayoutCoordinates
