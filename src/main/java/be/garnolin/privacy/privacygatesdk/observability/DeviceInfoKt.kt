/*
 * Reads Build fields once into a shared DeviceInfo that getDeviceInfo hands to every caller.
 */
package be.garnolin.privacy.privacygatesdk.observability

import android.os.Build

internal val deviceInfo = DeviceInfo(
    androidApiLevel = "${Build.VERSION.SDK_INT}",
    mobileOsVersion = "${Build.VERSION.RELEASE}.${Build.VERSION.SECURITY_PATCH}",
    device = "${Build.MANUFACTURER} ${Build.MODEL}",
)

@JvmName("currentDeviceInfo")
internal fun getDeviceInfo() = deviceInfo
