/*
 * Converts display and window sizes to dp ad sizes, checks whether an intent has a matching
 * default-category activity, and reads the status bar height from window insets. The size methods
 * measure in pixels, then divide by the display density through pixelsToDp.
 */
package norrelia

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import com.criteo.publisher.model.AdSize
import kotlin.math.ceil

class DeviceUtil(
    private val context: Context,
) {

    /**
     * Creating [AdSize] based on screen sizes, converted to dp.
     */
    @Suppress("DEPRECATION")
    fun getScreenAdSize(): AdSize {
        val displayMetrics = context.resources.displayMetrics
        val widthDp = pixelsToDp(displayMetrics.widthPixels)
        val heightDp = pixelsToDp(displayMetrics.heightPixels)
        return AdSize(widthDp, heightDp)
    }

    /**
     * This ad size reflects the largest possible size that an app can display, even if the window
     * is less than full-screen.
     *
     * @see getScreenAdSize
     */
    @Suppress("DEPRECATION")
    fun getMaxWindowAdSize(): AdSize {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val width: Int
        val height: Int

        // From Android 11 the maximum window bounds are used; earlier versions use the real
        // display size, which includes system decorations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val metrics = windowManager.maximumWindowMetrics
            width = metrics.bounds.width()
            height = metrics.bounds.height()
        } else {
            val point = Point()
            windowManager.defaultDisplay.getRealSize(point)

            width = point.x
            height = point.y
        }

        val widthDp = pixelsToDp(width)
        val heightDp = pixelsToDp(height)
        return AdSize(widthDp, heightDp)
    }

    fun canResolveIntent(intent: Intent): Boolean {
        val pm = context.packageManager

        // Android 13 needs the ResolveInfoFlags overload; both branches keep only activities that
        // accept the default category.
        val activities = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            pm.queryIntentActivities(
                intent,
                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
            )
        } else {
            pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        }

        return activities.isNotEmpty()
    }

    @Suppress("DEPRECATION")
    fun pixelsToDp(px: Int): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        // Float division, then rounding to nearest: 1080 px at density 2.625 gives 411.43, so 411
        // dp.
        return Math.round(px / metrics.density)
    }

    fun dpToPixels(dp: Int): Int {
        val metrics = context.resources.displayMetrics
        // Rounds up: 50 dp at density 2.625 gives 131.25, so 132 px.
        return ceil(dp * metrics.density).toInt()
    }

    companion object {

        @Suppress("DEPRECATION")
        fun getStatusBarHeight(view: View): Int {
            // Returns 0 when the view has no root insets, as before it is attached; from Android
            // 11 the top system-bar inset counts even while the bars are hidden.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                view.rootWindowInsets
                    ?.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                    ?.top
            } else {
                view.rootWindowInsets?.systemWindowInsetTop
            } ?: 0
        }
    }
}
