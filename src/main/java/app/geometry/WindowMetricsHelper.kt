/*
 * Picks the BoundsProvider for the running SDK level, testing the newest level first.
 */
package app.geometry

import android.os.Build

object WindowMetricsHelper {

    val TAG: String = BoundsProvider::class.java.simpleName

     fun getWindowMetricsCalculator(): BoundsProvider =
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                WindowMetricsApi30.INSTANCE
            }

            // Reached only below R, so this branch covers API 29 alone; lower levels fall through
            // to API28 or BASE.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {
                WindowMetricsLegacy.API29
            }

            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> {
                WindowMetricsLegacy.API28
            }

            else -> {
                WindowMetricsLegacy.BASE
            }
        }
}
