/*
 * Builds the SDK by running the supplied initializer once, during construction, with the context,
 * config, cache manager and device info provider, and then exposes the IdManager it returns.
 * Config changes that reach this object as a ConfigChangeListener are passed on to that IdManager.
 * The Factory companion builds a default initializer from the event callback and leaves the device
 * info provider to its constructor default.
 */
package be.pellatix.advertising.userprofile

import android.content.Context
import be.pellatix.advertising.userprofile.base.ConfigChangeListener
import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider

class UserProfileSDK(
    applicationContext: Context,
    config: UserProfileConfig,
    userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig>,
    cacheManager: CacheManager = CacheManager(applicationContext),
    deviceInfoProvider: DeviceInfoProvider = DeviceInfoProvider.create(applicationContext, cacheManager),
) : ConfigChangeListener {
    /**
     * Property initializers run in declaration order, so this must stay above idManager, which
     * reads initializationResult.
     */
    private val initializationResult: InitializationResult = userProfileInitializer.init(
        applicationContext,
        config,
        cacheManager,
        deviceInfoProvider
    )

    val idManager: IdManager = initializationResult.idManager

    override fun onConfigChanged(config: UserProfileConfig) {
        idManager.onConfigChanged(config)
    }

    companion object Factory {
        /**
         * onEvent reaches the SDK only through the default initializer, so it has no effect here
         * when a caller supplies its own initializer.
         */
        fun create(
            applicationContext: Context,
            config: UserProfileConfig,
            cacheManager: CacheManager,
            onEvent: ((UserProfileSdkEvent) -> Unit)?,
            userProfileInitializer: be.pellatix.advertising.userprofile.base.UserProfileInitializer<UserProfileConfig> =
                UserProfileInitializer(onEvent),
        ): UserProfileSDK {
            // No deviceInfoProvider is passed, so the constructor default creates one from
            // applicationContext and this same cacheManager, and both share one cache.
            return UserProfileSDK(
                applicationContext,
                config,
                userProfileInitializer,
                cacheManager
            )
        }

    }
}
