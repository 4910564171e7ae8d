/*
 * Gathers three device identifiers through DeviceInfo into a map keyed by the string form of each
 * UserProfileIdType, and stores only the advertising identifier in CacheManager. The create
 * factory supplies a default DeviceInfo when the caller passes none.
 */
package be.pellatix.advertising.userprofile.base.provider

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.device.DeviceInfo
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType

class DeviceInfoProvider(
    private val context: Context,
    private val cacheManager: CacheManager,
    private val deviceInfo: DeviceInfo,
) {
    companion object {
        fun create(
            context: Context,
            cacheManager: CacheManager,
            deviceInfo: DeviceInfo = DeviceInfo(),
        ): DeviceInfoProvider {
            return DeviceInfoProvider(context, cacheManager, deviceInfo)
        }
    }

    suspend fun provideAllUserProfileIds(): Map<String, String> {
        // Read once, so that the cached value and the returned map hold the same advertising
        // identifier.
        val advertisingId = deviceInfo.advertisingId(context)

        cacheManager.store(UserProfileIdType.ADVERTISING_ID.toString(), advertisingId)

        return mapOf(
            UserProfileIdType.ADVERTISING_ID.toString() to advertisingId,
            UserProfileIdType.DEVICE_ID.toString() to deviceInfo.deviceId(context),
            UserProfileIdType.APP_SET_ID.toString() to deviceInfo.appSetId(context),
        )
    }
}
