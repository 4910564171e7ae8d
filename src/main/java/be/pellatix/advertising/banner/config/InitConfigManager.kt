/*
 * Holds the SDK's init-config state and starts loading it as soon as it is constructed. Four
 * InitConfig slots (shipped, cached, fetched, used) are backed by InitConfigProperty delegates.
 * The init block launches InitialisationLambda on the IO dispatcher, and that fills the slots and
 * eventually calls initialise. initialise fetches from the network, caches a successful result and
 * records the fetched config. setupInitConfig chooses which slot to use and publishes the choice,
 * with its version, through two StateFlows.
 */
package be.pellatix.advertising.banner.config

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import be.pellatix.advertising.banner.base.model.Consents
import u2.n_2 as LambdaDispatcher
import app.dispatch4.TaggedHolder
import dispatch.Dispatchers2
import app.action.FontLoader
import headerbidding.SpreadPage
import initconfig.Environment
import initconfig.FeatureFlagFactories
import injection.InitConfigDependencies
import initconfig.InitConfigLambda
import initconfig.InitConfigProperty
import initconfig.PrivacyOption
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import performance.PerformanceLambda
import performance.PerformanceTracker
import placement.Position
import settings.SdkSettings
import source.ProviderKind
import tracking.TrackingEventsManager

class InitConfigManager(
    internal val context: Application,
    val platform: Platform,
    private val environment: Environment,
    val initialisationOptions: List<PrivacyOption>,
    sdkSettings: SdkSettings?,
    private val position: Position?,
    adConfig: LambdaDispatcher,
    trackingConfig: LambdaDispatcher
) {

    companion object {
        /**
         * Unknown keys are ignored, so responses carrying extra fields still decode. The same
         * instance is passed to the connection manager and the cache, so both parse alike.
         */
        private val json = Json { ignoreUnknownKeys = true }
    }

    internal val initConfigConnectionManager = InitConfigConnectionManager(json)

    internal val dispatchers = Dispatchers2

    internal val scope = MainScope()

    internal val headerBiddingWarmUp = SpreadPage()

    internal val initConfigCache = InitConfigDependencies(context, platform, json)

    internal val featureFlagFactory: FeatureFlagFactory = FeatureFlagFactories.DEFAULT

    internal val processLifecycle = ProcessLifecycleOwner.get().lifecycle

    internal val performanceTracker = PerformanceTracker(adConfig)

    internal val trackingEventsManager = TrackingEventsManager(trackingConfig)

    internal val fontHelper = FontLoader

    internal val sdksInitializer = LocalListener()

    /**
     * All seven consent flags start false until they are set elsewhere.
     */
    internal val consentsManager = TaggedHolder(26, false).apply {
        value = Consents(false, false, false, false, false, false, false)
    }

    /**
     * The four slots share one delegate type and differ only in the numeric argument.
     */
    internal var shippedInitConfig: InitConfig? by InitConfigProperty(this, 0)

    internal var cachedInitConfig: InitConfig? by InitConfigProperty(this, 1)

    internal var fetchedInitConfig: InitConfig? by InitConfigProperty(this, 2)

    internal var usedInitConfig: InitConfig? by InitConfigProperty(this, 3)

    /**
     * Reads SHIPPED until setupInitConfig picks a source.
     */
    internal val configSourceState = MutableStateFlow(ProviderKind.SHIPPED)

    /**
     * Stays null until setupInitConfig runs, or when the selected config is null.
     */
    internal val configVersionState = MutableStateFlow<String?>(null)

    internal val initialisation = lazy(InitConfigLambda(this, 0))

    /**
     * Property initializers run in declaration order before this block, so every member the
     * launched coroutine uses already exists.
     */
    init {
        performanceTracker.register(PerformanceLambda(3))
        scope.launch(dispatchers.io) {
            InitialisationLambda(this@InitConfigManager).run()
        }
    }

    /**
     * A failed fetch yields null, which skips caching and sets fetchedInitConfig to null. The
     * callback runs last so it sees the updated slot.
     */
    internal suspend fun initialise(initConfigLambda: () -> Unit) {
        val initConfigModel = initConfigConnectionManager.fetchInitConfig(context, platform, environment)
        if (initConfigModel != null) {
            initConfigCache.cacheInitConfig(context, initConfigModel)
        }
        fetchedInitConfig = initConfigModel?.initConfig
        initConfigLambda()
    }

    // Shipped config when forced, otherwise fetched, then cached, then shipped.
    internal fun setupInitConfig(): InitConfig? {
        val initConfig = when {
            PrivacyOption.SHIPPED in initialisationOptions -> {
                configSourceState.update { ProviderKind.SHIPPED }
                shippedInitConfig
            }
            fetchedInitConfig != null -> {
                configSourceState.update { ProviderKind.REMOTE }
                fetchedInitConfig
            }
            cachedInitConfig != null -> {
                configSourceState.update { ProviderKind.CACHED }
                cachedInitConfig
            }
            else -> {
                configSourceState.update { ProviderKind.SHIPPED }
                shippedInitConfig
            }
        }
        // The version follows the selected slot. For example, if the fetch failed and the cache is
        // empty, the shipped config's version is published.
        configVersionState.update { initConfig?.configVersion }
        return initConfig
    }
}
