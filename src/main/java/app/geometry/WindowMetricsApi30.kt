/*
 * Provides activity bounds from the WindowManager's current window metrics and builds
 * WindowMetricsResult values. For an Activity, bounds come from the SDK-selected BoundsProvider
 * and density from the given DensityProvider. For a context, bounds come from that context's
 * WindowManager and density from its resources' display metrics, leaving the passed
 * DensityProvider unused.
 */
package app.geometry

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.WindowManager
import app.bounds.WindowBounds
import app.metrics.WindowMetricsResult

class WindowMetricsApi30 : BoundsProvider, AdSizeResolver {

    companion object {
        val INSTANCE = WindowMetricsApi30()
        val ALTERNATE_INSTANCE = WindowMetricsApi30()
    }

    override fun activityBounds(activity: Activity): Rect =
        activity.getSystemService(WindowManager::class.java).currentWindowMetrics.bounds

    override fun resolveForActivity(
        activity: Activity,
        densityCompatHelper: DensityProvider
    ): WindowMetricsResult {
        // On R and above the helper returns INSTANCE, so this ends in activityBounds of this
        // class.
        val windowBounds: Rect = WindowMetricsHelper.getWindowMetricsCalculator()
            .activityBounds(activity)

        val windowBounds1 = WindowBounds(windowBounds)
        val density1 = densityCompatHelper.density(activity)
        return WindowMetricsResult(windowBounds1, density1)
    }

    override fun resolveForContext(
        context: ContextWrapper,
        densityCompatHelper: DensityProvider
    ): WindowMetricsResult {
        val actualContext =context
        val mWindowManager = actualContext.getSystemService(WindowManager::class.java)
        val defaultDisplay = context.resources

        val density = defaultDisplay.displayMetrics.density
        val bounds = mWindowManager.currentWindowMetrics.bounds

         return WindowMetricsResult(bounds,density)
    }

}
