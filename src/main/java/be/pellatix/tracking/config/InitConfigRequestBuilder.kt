/*
 * Assembles the config request from version providers and device info; both providers can be
 * replaced.
 */
package be.pellatix.tracking.config

import android.content.Context
import device.DeviceInfo
import version.AppVersionProvider
import version.SdkVersionProvider

object InitConfigRequestBuilder {
    fun build(
        context: Context,
        deviceInfo: DeviceInfo,
        sdkVersionProvider: SdkVersionProvider = SdkVersionProvider.default,
        appVersionProvider: AppVersionProvider = AppVersionProvider.default
    ): InitConfigRequest {
        // App version from its provider; the default reads the package info, empty when absent
        val versionName = appVersionProvider.version(context)
        // Arguments are positional in constructor order: SDK version, app version, OS version, OS
        // name and device type. All are strings, so swapping two of them would still compile.
        return InitConfigRequest(
            sdkVersionProvider.version(),
            versionName,
            deviceInfo.platformInfo.platform.version,
            deviceInfo.os,
            deviceInfo.getDeviceType(context)
        )
    }

}
