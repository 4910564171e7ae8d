/*
 * Picks which InitConfig drives the tracking SDK and keeps the SDK reconfigured whenever that
 * choice changes. On construction it reads the shipped config and either reads or clears the cache
 * on the io dispatcher. It then creates the SDK right away when the SHIPPED option is set;
 * otherwise it first waits for the first process start and a time-limited remote fetch. Each
 * assignment to the shipped, cached or fetched config re-runs getUsedConfig, which sets
 * initConfigType; once the SDK exists, each new choice is passed to reconfigure. The consent
 * setters write to the shared ConsentMapper and notify its consentSource.
 */
package be.pellatix.tracking.config

import android.content.Context
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import appset.AppSetIdProvider
import be.pellatix.tracking.base.model.TrackingConsent
import be.pellatix.tracking.base.model.TrackingResponse
import app.consent2.ConsentMapper
import dispatch.TrackingDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider
import sdk.AdvertisingIdProvider
import sdk.EventListener
import sdk.TrackingSDK
import sdk.TrackingSDKFactory
import kotlin.properties.Delegates

/**
 * The primary constructor is internal so every collaborator can be swapped; the public constructor
 * only adds an apiKey argument, which it drops.
 */
class InitConfigHandler internal constructor(
    private val context: Context,
    private val platform: Platform,
    private val environment: Environment,
    private val responseListener: EventListener? = null,
    private val initialisationOptions: List<InitialisationOption>,
    private var advertisingIdProvider: AdvertisingIdProvider? = null,
    private val abTestsProvider: AbTestsProvider? = null,
    private val initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(
        json
    ),
    private val initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
    private val dispatchers: TrackingDispatchers = TrackingDispatchers.default,
    private val scope: CoroutineScope = MainScope(),
    private val initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
    private val featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
    private val trackingSDKFactory: TrackingSDKFactory = TrackingSDK.defaultFactory,
    private val processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
    internal val consentManager: ConsentMapper = ConsentMapper(responseListener)
) {
    /**
     * Starts as SHIPPED and changes only inside getUsedConfig, so it always names the tier of the
     * last chosen config.
     */
    private val _initConfigType = MutableStateFlow(InitConfigType.SHIPPED)
    val initConfigType: StateFlow<InitConfigType> = _initConfigType.asStateFlow()

    /**
     * Create a new instance of the [InitConfigHandler]
     * @param context The context of the application
     * @param platform The platform on which the SDK is running
     * @param environment The environment on which the SDK is running
     * @param apiKey The api key; it is not used by this handler.
     * @param responseListener The callback to listen to responses from the SDK
     * @param initialisationOptions The initialisation options for the SDK
     * @param advertisingIdProvider The advertising id provider
     * @param abTestsProvider The provider for the A/B tests
     */
    constructor(
        context: Context,
        platform: Platform,
        environment: Environment,
        apiKey: String,
        responseListener: EventListener? = null,
        initialisationOptions: List<InitialisationOption>,
        advertisingIdProvider: AdvertisingIdProvider? = null,
        abTestsProvider: AbTestsProvider? = null,
        initConfigConnectionManager: InitConfigConnectionManager = InitConfigConnectionManager.create(json),
        initConfigTimeout: Long = DEFAULT_TIMEOUT_MS,
        dispatchers: TrackingDispatchers = TrackingDispatchers.default,
        scope: CoroutineScope = MainScope(),
        initConfigCache: InitConfigCache = InitConfigCache(context, platform, responseListener, json),
        featureFlagFactory: FeatureFlags.Factory = FeatureFlags.Factory,
        trackingSDKFactory: TrackingSDKFactory = TrackingSDK.defaultFactory,
        processLifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
        appSetIdProvider: AppSetIdProvider = AppSetIdProvider(context),
        consentManager: ConsentMapper = ConsentMapper(responseListener)
    ) : this(
        context,
        platform,
        environment,
        responseListener,
        initialisationOptions,
        advertisingIdProvider,
        abTestsProvider,
        initConfigConnectionManager,
        initConfigTimeout,
        dispatchers,
        scope,
        initConfigCache,
        featureFlagFactory,
        trackingSDKFactory,
        processLifecycle,
        appSetIdProvider,
        consentManager
    )

    /**
     * Delegates.observable fires on every assignment, even of the same value or null, so each
     * write re-selects the used config.
     */
    private var shippedInitConfig by Delegates.observable<InitConfig?>(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    private var cachedInitConfig by Delegates.observable<InitConfig?>(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    private var fetchedInitConfig by Delegates.observable<InitConfig?>(null) { _, _, _ ->
        usedInitConfig = getUsedConfig()
    }
    /**
     * The isInitialized check stops this observer from forcing SDK creation; before creation
     * nothing is lost, because the lazy factory reads usedInitConfig when it first runs.
     */
    private var usedInitConfig by Delegates.observable<InitConfig?>(null) { _, _, initConfig ->
        if (trackingSdkDelegate.isInitialized()) {
            trackingSDK.reconfigure(initConfigType.value, createTrackingConfigs(initConfig))
        }
    }

    /**
     * A missing GTM container only logs a warning. Snowplow is the only tracker added, and only
     * when its feature flag is on and the config has a snowplow section, so a null config always
     * yields an empty list.
     */
    private fun createTrackingConfigs(initConfig: InitConfig?): List<TrackingConfig> {
        val trackingConfigs = mutableListOf<TrackingConfig>()
        initConfig?.gtm?.containerFile?.let { containerFile ->
            validateGtmContainerFile(containerFile)
        }
        val featureFlags = featureFlagFactory.create(initConfig)
        if (featureFlags.snowplowEnabled) {
            initConfig?.snowplow?.let {
                trackingConfigs += TrackingConfig.Snowplow(it)
            }
        }
        return trackingConfigs
    }

    /**
     * The request runs in scope on the io dispatcher, and only the wait is bounded by
     * initConfigTimeout, which defaults to 5000 ms. On timeout the late result is never read,
     * fetchedInitConfig becomes null, nothing is cached, and the callback still runs, so the SDK
     * starts on cached or shipped data.
     */
    private suspend fun fetchConfig(onConfigFetched: () -> Unit) {
        val pendingConfig = scope.async(dispatchers.io) {
            initConfigConnectionManager.fetchConfig(context, platform, environment)
        }
        val initConfig = withTimeoutOrNull(initConfigTimeout) {
            pendingConfig.await()
        }
        fetchedInitConfig = initConfig?.initConfig
        if (initConfig != null) {
            // The whole fetch response is cached, not just its initConfig, so a later
            // readFromCache can restore it.
            initConfigCache.putInCache(context, initConfig)
        }
        onConfigFetched()
    }

    companion object {
        private const val DEFAULT_TIMEOUT_MS = 5_000L

        /**
         * Holds the most recently constructed handler; init sets it before its background reads
         * finish.
         */
        var INSTANCE: InitConfigHandler? = null

        /**
         * Tolerant parsing shared by the default connection manager and cache, so unknown keys or
         * loosely formatted JSON don't fail the load.
         */
        internal val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
        }
    }

    /**
     * Priority: the SHIPPED option forces shipped, then remote, then cached, then shipped as a
     * fallback. Example: no SHIPPED option, a cached config and a timed-out fetch give CACHED. The
     * type is set before returning, so reconfigure sees the type that matches the config.
     */
    private fun getUsedConfig(): InitConfig? {
        return when {
            initialisationOptions.contains(InitialisationOption.SHIPPED) -> {
                _initConfigType.value = InitConfigType.SHIPPED
                shippedInitConfig
            }
            fetchedInitConfig != null -> {
                _initConfigType.value = InitConfigType.REMOTE
                fetchedInitConfig
            }
            cachedInitConfig != null -> {
                _initConfigType.value = InitConfigType.CACHED
                cachedInitConfig
            }
            else -> {
                _initConfigType.value = InitConfigType.SHIPPED
                shippedInitConfig
            }
        }
    }

    /**
     * The observer is added on the main dispatcher because Lifecycle observers must be added on
     * the main thread. If the process has already started, the lifecycle brings the new observer
     * up to date at once, so onStart and the fetch run immediately.
     */
    private fun registerOnStartApp(callback: () -> Unit) {
        scope.launch(dispatchers.main) {
            processLifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    // On the first start of the app, stop observing and fetch the remote config.
                    override fun onStart(owner: LifecycleOwner) {
                        // Removing the observer first means the fetch runs once per handler, not
                        // on every return to the foreground.
                        processLifecycle.removeObserver(this)
                        scope.launch(dispatchers.io) {
                            fetchConfig(callback)
                        }
                    }
                }
            )
        }
    }

    /**
     * The SDK is built from usedInitConfig and initConfigType as they are at first access; later
     * changes reach it only through reconfigure.
     */
    private val trackingSdkDelegate: Lazy<TrackingSDK> = lazy {
        trackingSDKFactory.createTrackingSDK(
            context,
            createTrackingConfigs(usedInitConfig),
            responseListener,
            appSetIdProvider,
            abTestsProvider,
            consentManager,
            initConfigType.value,
        )
    }

    init {
        // Read the shipped and cached configs in the background, then start the SDK
        // right away or once the app is started.
        scope.launch(dispatchers.io) {
            // Assigning the shipped config already triggers a selection, so a shipped config is in
            // use even before the cache is read.
            shippedInitConfig = initConfigCache.readShippedConfig()
            // With CLEAR_CACHE the cache is emptied and cachedInitConfig stays null, so the cached
            // tier is skipped for this handler.
            if (!initialisationOptions.contains(InitialisationOption.CLEAR_CACHE)) {
                cachedInitConfig = initConfigCache.readFromCache()
            } else {
                initConfigCache.clearCache(context)
            }
            // Reading the SDK delegate forces the lazy creation; the listener is then told on the
            // main thread.
            val callback: () -> Unit = {
                // reference the trackingSDK so that it's initialised
                trackingSdkDelegate.value
                scope.launch(dispatchers.main) {
                    responseListener?.onResponse(TrackingResponse.Info.SdkIsInitialised(""))
                }
            }
            // With SHIPPED, this class never starts a remote fetch, and the SDK is created on the
            // io dispatcher here.
            if (initialisationOptions.contains(InitialisationOption.SHIPPED)) {
                callback()
            } else {
                registerOnStartApp(callback)
            }
        }
        INSTANCE = this
    }

    /**
     * Only logs; a null asset listing counts as an empty folder, and the config is used either
     * way.
     */
    private fun validateGtmContainerFile(file: String) {
        val assets = context.assets.list("containers") ?: arrayOf()
        if (!assets.contains(file)) {
            val msg = "GTM container file $file " +
                "(defined in config) does not exist in assets/containers"
            // Logging is gated on the tag's WARN level, so the message can be silenced per device.
            if (Log.isLoggable("DPGTrackingSDK", Log.WARN)) {
                Log.w("DPGTrackingSDK", msg, null)
            }
        }
    }

    /**
     * The first read of this property creates the SDK through the shared lazy delegate.
     */
    internal val trackingSDK by trackingSdkDelegate

    /**
     * Changing consent does not touch the config or reconfigure the SDK; it only updates the
     * mapper and notifies its listener.
     */
    fun setConsent(trackingConsent: TrackingConsent) {
        consentManager.trackingConsent = trackingConsent
        // When consentSource is null, the change is stored but nobody is told.
        consentManager.consentSource?.onResponse(TrackingResponse.Info.ConsentChanged)
    }

    fun setConsent(consentProvider: ConsentProvider) {
        consentManager.consentProvider = consentProvider
        consentManager.consentSource?.onResponse(TrackingResponse.Info.ConsentChanged)
    }
}
