package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import app.userprofile.UtilityHub

/**
 * Initializes the user profile and wraps the resulting IdManager in an [IdManager].
 *
 * @property onEvent Callback invoked when user profile events occur (can be null).
 * @property inHouseDataUserProfileInitializer Initializer for the in-house data user profile.
 *   Defaults to [UtilityHub].
 */
class UserProfileInitializer(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val inHouseDataUserProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> = UtilityHub(),
) : be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> {
    /**
     * Initializes the user profile with the given configuration.
     *
     * @param applicationContext The application context.
     * @param config Configuration for the user profile.
     * @param cacheManager Manages cache operations for the user profile.
     * @param deviceInfoProvider Provides device-related information required for user profiling and platform specific requirements.
     * @return [InitializationResult] containing the initialized [IdManager].
     */
    override fun init(
        applicationContext: Context,
        config: UserProfileConfig,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {

        // Destructuring takes the result's first component, the wrapped manager passed on below.
        // The rest of the result is discarded.
        val (idManager) = inHouseDataUserProfileInitializer.init(
            applicationContext = applicationContext,
            config = config,
            cacheManager = cacheManager,
            deviceInfoProvider = deviceInfoProvider,
        )

        // Both layers share the same cacheManager and deviceInfoProvider. The wrapper uses its
        // default MainScope and dispatchers, and it starts loading device IDs on the io dispatcher
        // as soon as it is constructed.
        return InitializationResult(
            idManager = IdManager(
                onEvent = onEvent,
                idManager = idManager,
                cacheManager = cacheManager,
                deviceInfoProvider = deviceInfoProvider,
            )
        )
    }
}
