package app.support2

import ads.internal.AdvertisingIdHelper
import android.content.Context
import be.pellatix.advertising.userprofile.base.device.DeviceHelper

/**
 * The ad SDK's device information, of kind 2 (the only kind its callers build): the OS, its
 * version, the device type ("phone", "tablet" or "tv", as the user-profile SDK's DeviceHelper
 * tells it) and the advertising id through AdvertisingIdHelper.
 */
class MultiPurposeHolder(@JvmField val kind: Int) {
    private val helper = DeviceHelper()

    val os: String get() = helper.os()

    val osVersion: String get() = helper.systemVersion()

    fun deviceType(context: Context): String = helper.type(context)

    /** The advertising id, empty when none can be had. */
    suspend fun fetchAdvertisingId(context: Context): String = AdvertisingIdHelper.getAdvertisingId(context) ?: ""

    suspend fun isLimitAdTrackingEnabled(context: Context): Boolean = AdvertisingIdHelper.isLimitAdTrackingEnabled(context)

    companion object {
        @JvmStatic
        fun getDeviceType(context: Context): String = DeviceHelper().type(context)
    }
}
