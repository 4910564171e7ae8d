package be.pellatix.advertising.userprofile.base

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

/**
 * Sets up one source of user IDs for the user-profile SDK from its config.
 */
interface UserProfileInitializer<C> {
    fun init(
        applicationContext: Context,
        config: C,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider,
    ): InitializationResult
}
