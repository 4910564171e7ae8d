package device

import android.content.Context
import android.os.Build

/**
 * The device facts the tracking SDK sends with its init request: the OS, its version and the kind
 * of device.
 */
class DeviceInfo {
    val os: String = "ANDROID"

    val platformInfo = PlatformInfo(Platform(Build.VERSION.RELEASE ?: ""))

    /** "tablet" from a smallest width of 600dp, else "phone". */
    fun getDeviceType(context: Context): String =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) "tablet" else "phone"

    class PlatformInfo(val platform: Platform)

    class Platform(val version: String)
}
