/*
 * Produces a WindowMetricsResult of window bounds and density, either for an Activity or for a
 * plain ContextWrapper. The Activity path takes bounds from the BoundsProvider that
 * WindowMetricsHelper picks for the running SDK and asks the given DensityProvider for density.
 * The context path reads both values from the WindowManager's current window metrics and never
 * calls the passed helper.
 */
package app.geometry

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.WindowManager
import app.bounds.WindowBounds
import app.metrics.WindowMetricsResult

internal class WindowMetricsApi : DensityProvider, AdSizeResolver {
    companion object {
        val INSTANCE: WindowMetricsApi = WindowMetricsApi()
        val ALTERNATE_INSTANCE = WindowMetricsApi()
    }

    override fun resolveForActivity(
        activity: Activity, densityCompatHelper: DensityProvider,
    ): WindowMetricsResult {
        val windowBounds: Rect =
            WindowMetricsHelper.getWindowMetricsCalculator().activityBounds(activity)

        val windowBounds1 = WindowBounds(windowBounds)

        val density1: Float = densityCompatHelper.density(activity)
        return WindowMetricsResult(windowBounds1, density1)
    }

    override fun density(context: ContextWrapper): Float =
        context.getSystemService(WindowManager::class.java).currentWindowMetrics.density

    override fun resolveForContext(
        context:ContextWrapper, densityCompatHelper: DensityProvider
    ): WindowMetricsResult {

        val actualContext =context
        // A context that is not a UI context uses its application context's WindowManager instead
        // of its own.
        val b =
            if (actualContext.isUiContext) actualContext.getSystemService(
                WindowManager::class.java
            ) else actualContext.applicationContext.getSystemService(
                WindowManager::class.java
            )
        // Bounds and density are read from the same window metrics.
        val windowBounds1 = b.currentWindowMetrics.bounds
        val density1: Float = b.currentWindowMetrics.density
        return WindowMetricsResult(windowBounds1, density1)
    }



}
