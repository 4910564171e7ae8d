/*
 * Picks the initialisation config for the user-profile SDK from three sources (shipped with the
 * app, cached, or fetched from an endpoint) and creates the SDK with it. Construction reads the
 * shipped and cached configs on the IO dispatcher. Unless the SHIPPED option is set, it then waits
 * for the first process start to fetch a remote config. Each source slot is an observable
 * property, so any assignment recomputes the used config and pushes it to the SDK once the SDK
 * exists. The chosen source is exposed as a StateFlow.
 */
package be.pellatix.advertising.userprofile.config

import android.content.Context

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import be.pellatix.advertising.userprofile.UserProfileSDK
import be.pellatix.advertising.userprofile.base.cache.CacheManager
import be.pellatix.advertising.userprofile.base.coroutine.Dispatchers
import be.pellatix.advertising.userprofile.base.model.UserProfileConfig
import be.pellatix.advertising.userprofile.base.model.UserProfileSdkEvent

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val onEvent: ((UserProfileSdkEvent) -> Unit)? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    internal val dispatchers: Dispatchers = Dispatchers,
    internal val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform),
    internal val cacheManager: CacheManager = CacheManager(context),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val userProfileSDKFactory: UserProfileSDK.Factory = UserProfileSDK.Factory,
    internal val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
) {

    /**
     * Each write to a source slot, null included, reruns the priority rules in usedConfig and
     * stores the result in usedInitConfig.
     */
    private var shippedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }
    private var cachedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }

    private var fetchedInitConfig: InitConfig? by Delegates.observable(null) { _, _, _ ->
        usedInitConfig = usedConfig
    }

    /**
     * Runs on every write, even when the chosen config is unchanged.
     */
    internal var usedInitConfig: InitConfig? by Delegates.observable(null) { _, _, newVal ->
        // if an instance is already initialized we have to update it right away with the new config
        if (userProfileSdkDelegate.isInitialized()) {
            userProfileSDK.onConfigChanged(getUserProfileConfig(newVal))
        }
    }

    /**
     * Set as a side effect each time usedConfig is read, so it reflects the last selection made.
     */
    private val _initConfigType = MutableStateFlow<InitConfigType?>(null)
    internal val initConfigType: StateFlow<InitConfigType?> = _initConfigType.asStateFlow()

    val userProfileSDK: UserProfileSDK
        get() = userProfileSdkDelegate.value

    /**
     * The SDK is built on first access with whatever config is chosen at that moment. Later
     * changes reach it through the usedInitConfig observer.
     */
    private val userProfileSdkDelegate: Lazy<UserProfileSDK> = lazy {
        userProfileSDKFactory.create(
            applicationContext = context,
            config = getUserProfileConfig(usedInitConfig),
            cacheManager = cacheManager,
            onEvent = onEvent
        )
    }

    init {
        // First load from shipped and cached config
        scope.launch(dispatchers.io) {
            shippedInitConfig = initConfigCache.readShippedConfig()
            // With CLEAR_CACHE, cachedInitConfig stays null, so selection can only fall back to a
            // fetched or shipped config.
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readFromCache()
            } else {
                initConfigCache.clearCache(context)
            }

            // SHIPPED means no network fetch at all, and usedConfig then always returns the
            // shipped config.
            val useInitConfigFromEndPoint = initialisationOptions
                .contains(InitialisationOption.SHIPPED)
                .not()

            val callback = suspend {
                // Touch the lazy SDK so it gets created
                userProfileSDK
                // The id fetch is skipped while the cache manager reports fresh data.
                if (!cacheManager.isFreshCache()) {
                    userProfileSDK.idManager.fetch()
                }
            }

            // In endpoint mode the SDK is created only after the fetch finishes or times out, so
            // it starts with the remote config when one arrives in time.
            if (useInitConfigFromEndPoint) {
                registerOnStartApp(callback)
            } else {
                callback()
            }
        }

        // Assigned synchronously, while the config loading above continues in its own coroutine.
        INSTANCE = this
    }

    internal suspend fun fetchConfig(onConfigFetched: suspend () -> Unit) {
        // On timeout the result is null. The fetched config then becomes null, the cache is left
        // as it is, and the callback still runs.
        // The blocking request runs apart, so the timeout ends the wait even while it hangs.
        val pendingConfig = scope.async(dispatchers.io) {
            initConfigConnectionManager.fetchConfig(
                context = context,
                platform = platform,
                environment = environment
            )
        }
        val initConfigResult = withTimeoutOrNull(timeMillis = initConfigTimeout) {
            pendingConfig.await()
        }
        // Assigning here triggers reselection. A successful fetch outranks the cached config,
        // while a timeout makes selection fall back to cached, then shipped.
        fetchedInitConfig = initConfigResult?.initConfig

        initConfigResult?.let { newResult ->
            initConfigCache.putInCache(context, initConfigModel = newResult)
        }
        onConfigFetched()
    }

    /**
     * Priority order: the SHIPPED option forces the shipped config; otherwise fetched, then
     * cached, then shipped. For example, with no option, fetched null and cached present, the
     * result is the cached config with type CACHED.
     */
    internal val usedConfig: InitConfig?
        get() = when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> {
                _initConfigType.update { InitConfigType.SHIPPED }
                shippedInitConfig
            }
            fetchedInitConfig != null -> _initConfigType.update { InitConfigType.REMOTE }.run {
                fetchedInitConfig
            }
            cachedInitConfig != null -> _initConfigType.update { InitConfigType.CACHED }.run {
                cachedInitConfig
            }
            else -> _initConfigType.update { InitConfigType.SHIPPED }.run {
                shippedInitConfig
            }
        }

    /**
     * The feature flags come from the same config. For example, a config with the flag on but no
     * inHouseData still yields an all-null UserProfileConfig.
     */
    internal fun getUserProfileConfig(initConfig: InitConfig?): UserProfileConfig {
        val shouldUseConfig = featureFlagFactory.create(initConfig).inHouseDataEnabled
        return if (shouldUseConfig && initConfig?.inHouseData != null) {
            UserProfileConfig(
                dmoiUrl = initConfig.inHouseData.dmoiUrl,
                dmoiApiKey = initConfig.inHouseData.dmoiApiKey,
                initConfig.inHouseData.rdmoiRotatingFrequencyInDays,
            )
        } else {
            UserProfileConfig(null, null, null)
        }
    }

    /**
     * Observers are added on the main dispatcher because androidx Lifecycle requires main-thread
     * registration.
     */
    private fun registerOnStartApp(callback: suspend () -> Unit) {
        scope.launch(dispatchers.main) {
            val onStartObserver = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Removing itself on the first onStart means the fetch runs once per handler.
                    // An observer added after the process has already started receives onStart
                    // right away.
                    processLifecycle.removeObserver(this)
                    scope.launch(dispatchers.io) {
                        fetchConfig(callback)
                    }
                }
            }
            processLifecycle.addObserver(onStartObserver)
        }
    }

    companion object {
        lateinit var INSTANCE: InitConfigHandler

        /**
         * Upper bound, in milliseconds, on waiting for the remote config before falling back.
         */
        private const val DEFAULT_TIMEOUT_MS = 5000L
    }
}
