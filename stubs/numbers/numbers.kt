// Stands for kotlin.math's rounding (MathKt.roundToInt), which the code calls as numbers.MathUtil.
package numbers

import kotlin.math.roundToInt

object MathUtil {
    @JvmStatic fun roundToInt(value: Double): Int = value.roundToInt()
}
