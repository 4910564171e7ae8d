/*
 * Holds the endpoint, API key and rotation frequency for remote ID requests, along with the cache
 * and HTTP client that InHouseIdManager reads through. The three nullable settings come from the
 * constructor and are replaced together by onConfigChanged. requestIds checks the URL and key
 * first. It reports a failure through its callback when either is null or empty; otherwise it
 * launches a coroutine on the I/O dispatcher inside a main-thread scope.
 */
package dmoi

import be.pellatix.advertising.userprofile.base.ConfigChangeListener
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.http.HttpClient
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.analytics.AnalyticsHelper

class DmoiClient(
    private var dmoiUrl: String?,
    private var dmoiApiKey: String?,
    private var rotatingFrequencyInDays: Int?,

    val cacheManager: CacheManager,
    private val inHouseRotatingIdManager: AnalyticsHelper,
    val httpClient: HttpClient,
    private val jsonInstance: Json,
    private val deviceInfoProvider: DeviceInfoProvider,
) : ConfigChangeListener {

    companion object {
        /**
         * These are the cache keys under which InHouseIdManager looks up the ID and the rotating
         * ID.
         */
        internal const val CACHE_ID_KEY = "dmoi"
        internal const val ROTATING_CACHE_ID_KEY = "rdmoi"
    }

    /**
     * MainScope pairs a SupervisorJob with the main dispatcher, so one failed launch does not
     * cancel the others.
     */
    private val scope: CoroutineScope = MainScope()

    private val dispatchers: Dispatchers = Dispatchers

    fun requestIds(externalUserIds: Map<String, String>, callback: (Result<Unit>) -> Unit) {
        // Check if the URL and API key are available
        if (dmoiUrl.isNullOrEmpty() || dmoiApiKey.isNullOrEmpty()) {
            // The failure callback runs synchronously on the caller's thread, before requestIds
            // returns.
            callback(Result.failure(Throwable("DMOI URL or API key is not set. Do you have a valid config?")))
            return
        }

        scope.launch(dispatchers.io) {
        }
    }

    /**
     * All three fields are overwritten, including with null. A config that lacks the URL or key
     * makes every later requestIds call fail fast.
     */
    override fun onConfigChanged(config: UserProfileConfig) {
        dmoiUrl = config.dmoiUrl
        dmoiApiKey = config.dmoiApiKey
        rotatingFrequencyInDays = config.rotatingFrequencyInDays
    }
}
