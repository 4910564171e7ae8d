package be.pellatix.advertising.userprofile

import be.pellatix.advertising.userprofile.base.RemoteIdManager
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileIdType
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent
import be.pellatix.advertising.userprofile.base.provider.DeviceInfoProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * [IdManager] decorator that collects user profile IDs from various sources (publisher-provided, device-provided, cache)
 * and fetches them again when the external IDs or the configuration change.
 *
 * @property onEvent Callback invoked when user profile events occur (can be null).
 * @property idManager The wrapped implementation responsible for fetching user IDs.
 * @property cacheManager Manager for the cached user IDs and their freshness.
 * @property deviceInfoProvider SDK-platform-specific implementation for acquiring device IDs.
 * @property scope Coroutine scope for managing asynchronous operations.
 * @property dispatchers Dispatcher configuration for coroutines.
 */
class IdManager(
    private val onEvent: ((UserProfileSdkEvent) -> Unit)?,
    private val idManager: be.pellatix.advertising.userprofile.base.IdManager,
    private val cacheManager: CacheManager,
    private val deviceInfoProvider: DeviceInfoProvider,
    private val scope: CoroutineScope = MainScope(),
    private val dispatchers: Dispatchers = Dispatchers,
) : be.pellatix.advertising.userprofile.base.IdManager {

    @Volatile
    private var externalUserIds: Map<String, String> = mapOf()

    @Volatile
    private var computedUserIds: Map<String, String> = mapOf()

    init {
        // load eagerly, will be empty until results are in
        scope.launch(dispatchers.io) {
            computedUserIds = deviceInfoProvider.provideAllUserProfileIds()
        }
    }

    private fun fetchUserIds(): Job = scope.launch(dispatchers.io) {
        computedUserIds = deviceInfoProvider.provideAllUserProfileIds()
        // External IDs are added last, so on a shared key they replace the device-provided value.
        idManager.setExternalUserIds(computedUserIds + externalUserIds)
        fetch()
    }

    // returns a map with the stored advertising id or an empty map if no such id is stored in the cache
    private fun getCachedUserIds(): Map<String, String> = cacheManager.value(UserProfileIdType.ADVERTISING_ID.toString())?.let {
        // Keyed by the enum's string form, the same key used for the cache lookup.
        mapOf(UserProfileIdType.ADVERTISING_ID.toString() to it)
    } ?: mapOf()

    override suspend fun fetch(): Result<Any?> {
        // fetching DMOI is handled by the IDManager implementation
        // This will always request the latest advertising id though.

        computedUserIds = deviceInfoProvider.provideAllUserProfileIds()

        // Only a RemoteIdManager can fetch. Any other wrapped manager yields a failure result and
        // no event.
        if (idManager is RemoteIdManager) {
            val result = idManager.fetch()
            // Listeners are notified only on success, with the merged IDs as they stand after the
            // fetch.
            if (result.isSuccess) {
                onEvent?.invoke(
                    UserProfileSdkEvent.UserIdsUpdated(
                        userIds = getUserIdsWithoutPrivacyCheck()
                    )
                )
            }
            return result
        } else {
            return Result.failure(
                Throwable(
                    "IdManager is not a RemoteIdManager"
                )
            )
        }
    }

    /**
     * In a map sum the right-hand side wins on duplicate keys. Wrapped-manager values override the
     * cached advertising ID, which overrides computed IDs, which override external IDs. Null
     * entries are dropped first, which is what makes the cast hold.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getUserIdsWithoutPrivacyCheck(): Map<String, String> = externalUserIds + computedUserIds + getCachedUserIds() +
            (idManager.getUserIdsWithoutPrivacyCheck().filterNot { it.value == null } as Map<String, String>)

    override fun onConfigChanged(config: UserProfileConfig) {
        // Pass the config down before refetching, so the refetch runs under the new config.
        idManager.onConfigChanged(config)
        fetchUserIds()
    }

    override fun setExternalUserIds(externalUserIds: Map<String, String>) {
        // Compare with the old IDs before overwriting them. A refetch also happens for unchanged
        // IDs whenever the cache is no longer fresh.
        val doFetch = this.externalUserIds != externalUserIds || !cacheManager.isFreshCache()
        this.externalUserIds = externalUserIds
        // The returned Job is not awaited, so this returns before the refetch finishes.
        if (doFetch) {
            fetchUserIds()
        }
    }
}
