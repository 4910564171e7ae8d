/*
 * Exposes the IDs cached by a DmoiClient as a map keyed by UserProfileIdType names, and forwards
 * fetch and config changes to that client. setExternalUserIds stores the map that each later fetch
 * or stale-cache request sends along. fetch suspends until requestIds invokes its callback and
 * returns that Result.
 */
package dmoi

import be.pellatix.advertising.userprofile.base.IdManager
import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InHouseIdManager(private val dmoiClient: DmoiClient) : IdManager, RemoteIdManager {

    private var externalUserIds: Map<String, String> = mapOf()

    override fun setExternalUserIds(externalUserIds: Map<String, String>) {
        this.externalUserIds = externalUserIds
    }

    /**
     * An early failure inside requestIds calls the callback synchronously, so the coroutine
     * resumes at once with that failure.
     */
    override suspend fun fetch(): Result<Unit> =
        suspendCoroutine { continuation ->
            dmoiClient.requestIds(externalUserIds) { result ->
                continuation.resume(result)
            }
        }

    /**
     * The request started here for a stale cache is not awaited and its callback ignores the
     * result. The map therefore reflects the cache as it is at this moment.
     */
    override fun getUserIdsWithoutPrivacyCheck(): Map<String, String> {
        val resultMap = mutableMapOf<String, String>()

        // Reading the field once gives the request below a single map, even if setExternalUserIds
        // replaces it meanwhile.
        val currentExternalUserIds = externalUserIds

        // If the cache is not fresh, try to fetch the IDs.
        if (!dmoiClient.cacheManager.isFreshCache()) dmoiClient.requestIds(currentExternalUserIds) {}

        val inHouseDataId: String? = dmoiClient.cacheManager.value(DmoiClient.CACHE_ID_KEY)
        if (inHouseDataId != null) {
            resultMap[UserProfileIdType.INHOUSEDATA.toString()] = inHouseDataId

            val rotatingInHouseDataId: String? =
                dmoiClient.cacheManager.value(DmoiClient.ROTATING_CACHE_ID_KEY)
            // The rotating ID is added only when the base ID exists. For example, a cache holding
            // only the rotating key yields an empty map.
            if (rotatingInHouseDataId != null) {
                resultMap[UserProfileIdType.ROTATING_INHOUSEDATA.toString()] =
                    rotatingInHouseDataId
            }
        }

        return resultMap
    }

    override fun onConfigChanged(config: UserProfileConfig) {
        dmoiClient.onConfigChanged(config)
    }
}
