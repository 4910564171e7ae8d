/*
 * Reports the platform name, API level, model and manufacturer through injectable reader lambdas.
 * It also classifies the device as tv, tablet or phone from its UI mode and smallest screen width.
 */
package be.pellatix.advertising.userprofile.base.device

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build

internal class DeviceHelper(
    private val sdkVersionReader: () -> String = { Build.VERSION.SDK_INT.toString() },
    private val modelReader: () -> String = { Build.MODEL },
    private val manufacturerReader: () -> String = { Build.MANUFACTURER }
) {

    fun os(): String = "ANDROID"

    fun systemVersion(): String = sdkVersionReader.invoke()

    fun model(): String = modelReader.invoke()

    fun manufacturer(): String = manufacturerReader.invoke()

    // TV is checked first, so a television whose smallest width is 600dp or more still reports tv
    // rather than tablet; otherwise 600dp gives tablet and 599dp gives phone.
    fun type(context: Context): String {
        return when {
            isTv(context) -> "tv"
            isTablet(context) -> "tablet"
            else -> "phone"
        }
    }

    private fun isTablet(context: Context): Boolean {
        val widthDp = context.resources.configuration.smallestScreenWidthDp
        return widthDp >= 600
    }

    private fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
