package ads.internal

import android.content.Context
import android.util.DisplayMetrics
import kotlin.math.ceil
import kotlin.math.roundToInt

object DensityConverter
{
  /**
   * @return given value converted from density-independent-pixels to pixels.
   */
  fun dpToPx(context: Context, dp: Int): Int
  {
    val metrics = context.resources.displayMetrics
    // Integer math truncates: 10 dp at densityDpi 420 gives 4200 / 160 = 26 px.
    return dp * metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT
  }

  /**
   * @return ceiling of given value converted from pixels to density-independent-pixels.
   */
  fun pxToDp(context: Context, px: Int): Int
  {
    val metrics = context.resources.displayMetrics
    // Float division, then ceil: 27 px at density 2.625 gives 10.29, which becomes 11 dp.
    return ceil(px / metrics.density).roundToInt()
  }
}
