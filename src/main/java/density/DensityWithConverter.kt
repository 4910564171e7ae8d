/*
 * A `Density` whose sp conversions both go through the supplied `a_2` converter: `toSp` wraps the
 * converter's result as an Sp value, and `toPx` only accepts Sp units.
 */
package density

import app.ui2.a7
import app.text.fontscale.a_2
import androidx.compose.ui.unit.Density

private data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    val converter: a_2,
) : Density {
    override fun toSp(value: Float): TextUnit {
        // 4294967296L is the packed Sp unit type
        return a7.d(4294967296L, converter.a(value))
    }

    override fun toPx(textUnit: TextUnit): Float {
        // Any other unit type, such as Em or Unspecified, fails this check with an
        // `IllegalStateException`.
        check(textUnit.type == TextUnitType.Sp) { "Only Sp can convert to Px" }
        return converter.b(textUnit.value)
    }
}
