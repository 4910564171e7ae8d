/*
 * Packs float pairs into longs, and turns orientation names and flags into an activity's requested
 * orientation.
 */
package app.ui2

import android.app.Activity
import android.content.pm.ActivityInfo
import app.screen.ScreenOrientation

object OrientationUtils {

    @JvmStatic
    fun packFloats(val1: Float, val2: Float): Long {
        val v1AsBits = val1.toRawBits().toLong()
        val v2AsBits = val2.toRawBits().toLong()
        // The mask keeps only the low word, because toLong sign-extends negative bit patterns,
        // such as that of -1.0f, into the upper 32 bits.
        return (v1AsBits shl 32) or (v2AsBits and 0xFFFFFFFF)
    }

    @JvmStatic
    fun orientationFromName(name: String?): ScreenOrientation {
        // A null or unmatched name falls back to NONE.
        return ScreenOrientation.values().firstOrNull { orientation ->
            orientation.value == name
        } ?: ScreenOrientation.NONE
    }

    @JvmStatic
    fun setActivityOrientation(activity: Activity, canRotate: Boolean, forceOrientation: ScreenOrientation) {
        if (forceOrientation == ScreenOrientation.LANDSCAPE) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        if (forceOrientation == ScreenOrientation.PORTRAIT) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        if (forceOrientation == ScreenOrientation.NONE && !canRotate) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
        // Placed last, this assignment wins: with canRotate true, even a forced LANDSCAPE ends as
        // UNSPECIFIED.
        if (canRotate) activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
