/*
 * Holds the banner module's shared collaborators: companion-object factories, config builders, and
 * the Xandr, DFP and opt-out advertising managers. Each manager and the flags come from a
 * ScopedProvider. Its first lambda reads configProvider.getConfig(), and its second builds the
 * value from that InitConfig, which may be null. The manager builders read flagsProvider and the
 * tracker providers, which are declared further down. That works only because the builders run
 * after construction. adDispatcher gathers the three managers on its first access.
 */
package ads.banner.init

import be.pellatix.advertising.banner.config.FeatureFlagFactory
import be.pellatix.advertising.banner.config.InitConfig
import be.pellatix.advertising.banner.config.SdksInitializer
import net.jalvovia.Component
import app.util2.Logger3 as Logger
import condition.ConditionValueProviderFactory
import configuration.BannerConfigProvider
import app.dispatch4.TaggedHolder
import adview.AdContainerView
import debug.AdHolderFactory
import decorator.AdContainerViewDecorator
import dfp.DfpAdvertisingManager
import dfpconfig.DfpInitialisationConfigBuilder
import ads.admanager.CriteoRequestEnhancer
import enhancer.ConfigProviderModule
import enhancer.ConfigVersionModule
import enhancer.DefaultRequestModule
import listener.AdContainerAdResponseListener
import ads.container.AdResponseListenerBroadcaster
import model.AdFlags
import model.CriteoHeaderBidder
import model.OptionKind
import optout.OptOutAdvertisingManager
import optoutconfig.FeedEnrichmentServiceFactory
import ads.event.AdEventTracker
import provider.ScopedProvider
import scope.ScopeProvider
import template.TemplateManager
import template.TemplateManagerFactory
import ad.tracking.AdvertisingTracker
import viewport.AdPerformanceAnalyzer
import viewport.AdViewportObserver
import xandr.XandrAdvertisingManager
import xandrconfig.XandrInitialisationConfigBuilder
import xandrenhancer.ProductionConfigModule
import xandrenhancer.XandrCriteoRequestEnhancer

class BannerComponents(
    private val initialisationOptions: List<OptionKind>,
    private val featureFlagFactory: FeatureFlagFactory,
    performanceTracker: AdEventTracker,
    trackingEventsManager: AdvertisingTracker,
    private val sdksInitializer: SdksInitializer,
    private val consentsManager: TaggedHolder,
) : Component() {
    /**
     * This is the BannerConfigProvider object itself, not a copy. The Xandr and opt-out builders
     * lock on it to read initConfigType.
     */
    val configProvider: BannerConfigProvider = BannerConfigProvider

    val xandrConfigBuilder: XandrInitialisationConfigBuilder = XandrInitialisationConfigBuilder()
    val dfpConfigBuilder: DfpInitialisationConfigBuilder = DfpInitialisationConfigBuilder()
    val optOutConfigBuilder: FeedEnrichmentServiceFactory = FeedEnrichmentServiceFactory()

    val disabledManagerFactory: DeletionCreator.Companion = DeletionCreator
    val templateManagerFactory: TemplateManagerFactory = TemplateManagerFactory

    /**
     * Built only on first access. adDispatcher uses this one instance.
     */
    val disabledManager: DeletionCreator by lazy { DeletionCreator() }

    val dfpManagerFactory = DfpAdvertisingManager
    /**
     * get is bound as a function reference, so the DFP manager is produced only when dfpManager()
     * is called. The builder throws IllegalStateException if flagsProvider.get() returns null.
     */
    private val dfpManager: () -> DfpAdvertisingManager? = (ScopedProvider({ configProvider.getConfig() }) { config: InitConfig? ->
        val enableCriteo = flagsProvider.get()
            ?: throw IllegalStateException("Instance is not available. Ensure the value is set before calling getRequired() or use nullable get() method.")
        DfpAdvertisingManager(
            if (enableCriteo.enableCriteo && config?.dfp?.headerBidders?.contains("criteo") == true) {
                // The result has one CriteoRequestEnhancer only when the enableCriteo flag is on
                // and dfp.headerBidders contains "criteo". For example, flag on with headerBidders
                // ["x"] gives an empty list. The map ignores the element and only counts it.
                listOf(CriteoHeaderBidder)
            } else {
                emptyList()
            }.map { CriteoRequestEnhancer() },
            consentsManager,
            performanceTrackerProvider.get(),
        )
    })::get
    val xandrManagerFactory = XandrAdvertisingManager
    private val xandrManager: () -> XandrAdvertisingManager? = (ScopedProvider({ configProvider.getConfig() }) { config: InitConfig? ->
        val initConfigType = synchronized(configProvider) { configProvider.initConfigType }
        val enableCriteo = flagsProvider.get()
            ?: throw IllegalStateException("Instance is not available. Ensure the value is set before calling getRequired() or use nullable get() method.")
        val brandDomain = config?.brandDomain
        val memberId = config?.xandr?.memberId
        val debugMode = config?.debug ?: false
        // Tracking is disabled only when DO_NOT_TRACK was passed in initialisationOptions.
        val disableTracking =
            initialisationOptions.contains(OptionKind.DO_NOT_TRACK)
        val headerBidderTechnologies = if (enableCriteo.enableCriteo && config?.xandr?.headerBidders?.contains("criteo") == true) {
            listOf(CriteoHeaderBidder)
        } else {
            emptyList()
        }
        val dsa = config?.xandr?.dsa
        val brandSafetyCreativeIds = config?.xandr?.brandSafetyCreativeIds ?: emptyList()
        val defaultCreativeIds = config?.xandr?.defaultCreativeIds ?: emptyList()
        // listOfNotNull drops the version module when the config or its configVersion is null, so
        // the list holds three or four modules.
        val permutiveModules = listOfNotNull(
            ProductionConfigModule(),
            config?.configVersion?.let { configVersion ->
                ConfigVersionModule(configVersion)
            },
            ConfigProviderModule(initConfigType),
            DefaultRequestModule(),
        )
        // Without a Xandr member id, the builder logs an error and yields null, and adDispatcher
        // then receives a null Xandr manager.
        if (memberId != null) {
            val templateManager = TemplateManager(
                config?.xandr?.products ?: emptyList(),
                config?.xandr?.templates ?: emptyList(),
            )
            // The enhancer list puts the Criteo enhancer first (zero or one), followed by the
            // modules above in their listed order.
            XandrAdvertisingManager(
                brandDomain,
                memberId,
                consentsManager,
                headerBidderTechnologies.map {
                    XandrCriteoRequestEnhancer()
                } + permutiveModules,
                debugMode,
                disableTracking,
                dsa,
                templateManager,
                trackingEventsManagerProvider.get(),
                performanceTrackerProvider.get(),
                brandSafetyCreativeIds,
                defaultCreativeIds,
            )
        } else {
            Logger.e(
                null,
                "You did not provide a Xandr member id. Please provide one to ensure that Xandr works."
            )
            null
        }
    })::get
    val optOutManagerFactory = OptOutAdvertisingManager
    /**
     * Unlike the other two builders, this one never reads flagsProvider and has no null branch of
     * its own.
     */
    private val optOutManager: () -> OptOutAdvertisingManager? = (ScopedProvider({ configProvider.getConfig() }) { config: InitConfig? ->
        val initConfigType = synchronized(configProvider) { configProvider.initConfigType }
        OptOutAdvertisingManager(
            listOfNotNull(
                config?.configVersion?.let { configVersion ->
                    ConfigVersionModule(configVersion)
                },
                ConfigProviderModule(initConfigType),
                DefaultRequestModule(),
            ),
            consentsManager,
            performanceTrackerProvider.get(),
        )
    })::get
    /**
     * Each flag is true when the matching config section is present. A null config makes the four
     * section flags and creative debug all false.
     */
    val flagsProvider = ScopedProvider({ configProvider.getConfig() }) { config: InitConfig? ->
        AdFlags(
            config?.dfp != null,
            config?.xandr != null,
            config?.optout != null,
            config?.criteo != null,
            config?.enableCreativeDebug ?: false,
        )
    }

    /**
     * On first access, this calls xandrManager(), optOutManager() and dfpManager() in that order.
     * Any of them may give null, and the Xandr and DFP builders throw if the flags are
     * unavailable.
     */
    val adDispatcher: AdDispatcher by lazy {
        AdDispatcher(
            xandrManager(),
            optOutManager(),
            dfpManager(),
            disabledManager,
            scopeProvider,
            AdStrategy,
            AdStateManager,
            AdDispatchListener,
        )
    }

    /**
     * These providers ignore the config and always return the tracker passed to the constructor,
     * which the lambda captures because it is not stored as a property.
     */
    val trackingEventsManagerProvider = ScopedProvider({ Unit }) { trackingEventsManager }
    val performanceTrackerProvider = ScopedProvider({ Unit }) { performanceTracker }

    /**
     * These companions are exposed so other code can create containers, observers, listeners and
     * dispatchers through this component.
     */
    val adContainerFactory: AdContainerView.Companion = AdContainerView
    val adContainerViewDecorator: AdContainerViewDecorator = AdContainerViewDecorator()

    val adViewportObserverFactory = AdViewportObserver
    val adPerformanceAnalyzerFactory: AdPerformanceAnalyzer.Companion = AdPerformanceAnalyzer
    val adContainerAdResponseListenerFactory = AdContainerAdResponseListener
    val multiAdResponseListenerFactory: AdResponseListenerBroadcaster.Companion = AdResponseListenerBroadcaster

    val debugInfoHolderFactory: AdHolderFactory = AdHolderFactory
    val conditionValueProviderFactory: ConditionValueProviderFactory = ConditionValueProviderFactory
    val adDispatcherFactory = AdDispatcher


    val scopeProvider: ScopeProvider = ScopeProvider

}
