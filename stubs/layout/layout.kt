// Stand-in for the package layout: Compose foundation layout under readable aliases (q1's classes again).
// ColumnContentScope = ColumnScope; Arrangements.top = Arrangement.Top; ColumnLayouts.measurePolicy =
// columnMeasurePolicy (q1.x_2.a); Paddings.paddingWithDefaults = padding(horizontal, vertical) with the
// synthetic default mask (q1.e_2.w).
package layout

typealias ColumnContentScope = androidx.compose.foundation.layout.ColumnScope

object Arrangements {
    @JvmField val top: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}

object ColumnLayouts {
    @JvmStatic fun measurePolicy(
        arrangement: androidx.compose.foundation.layout.Arrangement.Vertical,
        alignment: androidx.compose.ui.Alignment.Horizontal,
        composer: androidx.compose.runtime.Composer,
        changed: Int,
    ): androidx.compose.ui.layout.MeasurePolicy = q1.x_2.a(arrangement, alignment, composer, changed)
}

object Paddings {
    @JvmStatic fun paddingWithDefaults(modifier: androidx.compose.ui.Modifier, horizontal: Number, vertical: Number, mask: Int): androidx.compose.ui.Modifier =
        q1.e_2.w(modifier, horizontal.toFloat(), vertical.toFloat(), mask)
}
