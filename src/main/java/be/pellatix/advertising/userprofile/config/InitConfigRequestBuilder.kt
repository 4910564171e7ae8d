package be.pellatix.advertising.userprofile.config

import android.content.Context
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.builder.util.AppVersionProvider
import be.pellatix.advertising.userprofile.builder.util.SdkVersionProvider

/**
 * Builds the body of the user-profile SDK's init config request from the SDK, app and device.
 */
internal object InitConfigRequestBuilder {
    fun build(context: Context, deviceInfo: DeviceInfo): InitConfigRequest = InitConfigRequest(
        sdkVersion = SdkVersionProvider.version(),
        appVersion = AppVersionProvider.version(context),
        osVersion = deviceInfo.systemVersion,
        os = deviceInfo.os,
        deviceType = deviceInfo.type(context),
    )
}
