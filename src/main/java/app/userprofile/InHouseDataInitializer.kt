package app.userprofile

import android.content.Context
import app.analytics.AnalyticsHelper
import be.pellatix.advertising.userprofile.base.UserProfileInitializer
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.InitializationResult
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import dmoi.DmoiClient
import dmoi.InHouseIdManager
import kotlinx.serialization.json.Json

/**
 * The in-house (DMOI) user-id initializer that the user-profile SDK uses by default: the part of the
 * R8-merged UtilityHub.kt that the SDK calls (its other bodies are library copies).
 */
class UtilityHub() : UserProfileInitializer<UserProfileConfig> {
    /** The merged singletons of other kinds that the ad pipeline holds in its companions (24, 29); nothing reads them. */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int) : this()

    override fun init(
        applicationContext: Context,
        config: UserProfileConfig,
        cacheManager: CacheManager,
        deviceInfoProvider: DeviceInfoProvider
    ): InitializationResult {
        val dmoiClient = DmoiClient(
            config.dmoiUrl,
            config.dmoiApiKey,
            config.rotatingFrequencyInDays,
            cacheManager,
            inHouseRotatingIdManager = AnalyticsHelper(20),
            httpClient = HttpClient(),
            // The settings of ConfigLambda kind 20 (that merged class is kept out).
            jsonInstance = Json {
                encodeDefaults = true
                ignoreUnknownKeys = true
                useAlternativeNames = false
                isLenient = true
                coerceInputValues = true
            },
            deviceInfoProvider
        )
        return InitializationResult(InHouseIdManager(dmoiClient))
    }
}
