/*
 * One lambda class serves three jobs, chosen by caseId, which each constructor fixes. The untyped
 * fields hold different types per case, and invoke casts them back. Cases 0 and 2 register
 * list.size items on the lazy receiver, each with a content-type lambda and a LazyItemContent.
 * Case 1 returns an Android View for an ad slot: it uses a cached view when there is one.
 * Otherwise it reads the consent string and the slot's JSON, resolves conditional client-side
 * configs against targeting and device values, and builds an ad request. It then starts loading
 * into an AdContainerView unless memory is too low, and stores the result back in the cache.
 */
package app.ads.compose

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ClientSideConfigs
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import app.compose.ContentTypeLambda
import focus.SdkVersionProvider
import focus.fromMutableJsonTree
import focus.toMutableJsonTree
import app.nativead.StateLambda
import app.layout.SelectionState
import adview.AdContainerView
import app.wrapper.TrackingContext
import ed.AdRequestFactory
import f3.e_2
import app.util2.filterNotNullValues
import app.util2.logError
import app.home.AdClickHandler
import app.config.AppVersionProvider
import app.config.ConfigMerger
import iy.ItemAction
import kd.DebugSettings
import kotlinx.serialization.SerializationException
import app.support2.DeviceInfoSource
import nl.alroren.androidapp.AlroRenApplication
import ads.banner.init.AdLoadingTask
import ads.banner.init.AdRenderer
import ads.internal.InsufficientMemoryError
import ads.internal.InvalidAdConfigError
import app.advertising.core.f_2
import app.compose2.DebugInfoHolder
import ads.AdNotFilledHandler
import ads.AdSlotConfig
import ads.AdViewFactory
import app.privacy.AdService
import app.privacy.AdViewListener
import app.adconfig2.AppVersionValueProvider
import app.adconfig2.ConditionValueProvider
import app.adconfig2.DateValueProvider
import app.adconfig2.DeviceTypeValueProvider
import app.adconfig2.MemoryInfo
import app.adconfig2.OsValueProvider
import app.adconfig2.OsVersionValueProvider
import app.adconfig2.SdkVersionValueProvider
import app.adconfig2.TargetingValueProvider
import snapshot.e1_2
import app.address.form.CardStyle
import ads.container.AdResponseDispatcher
import y80.AppLog
import yc.AlternativeConfigSettings
import zc.defaultAdUx
import androidx.compose.runtime.internal.ComposableLambda

/**
 * Shared lambda: item content of a LazyRow (0), the ad view factory of an ad slot (1)
 * and item content of a LazyColumn (2).
 */
class AdSlotLazyContent : (Any?) -> Any? {
    /**
     * Chooses the branch of invoke. It is set to 0, 1 or 2 by the constructor used and never
     * changes afterwards. Any value other than 0 or 1 runs the list-column branch.
     */
    @JvmField
    val caseId: Int

    /**
     * Holds a List in cases 0 and 2, and a nullable map of views keyed by AdSlotConfig in case 1.
     */
    @JvmField
    val items: Any?

    @JvmField
    val onItemClicked: Function1<*, *>

    /**
     * These untyped fields are shared storage whose names fit case 1. Cases 0 and 2 store other
     * types in them: context holds a String title in case 0 and an Int? selected index in case 2.
     * Because invoke casts each field to the type its constructor stored, the field set must
     * always come from the matching constructor.
     */
    @JvmField
    val context: Any?

    @JvmField
    val lifecycleOwner: Any?

    @JvmField
    val adConfigProvider: Any?

    @JvmField
    val appProvider: Any?

    @JvmField
    val onAdAction: Any?

    @JvmField
    val adUxHandler: Any?

    @JvmField
    val onSizeKnown: Any?

    @JvmField
    val onDismissed: Any?

    constructor(items: List<*>, onItemClicked: Function1<*, *>, context: String?, lifecycleOwner: CardStyle, adConfigProvider: Function1<*, *>, onSizeKnown: Function2<*, *, *>, onDismissed: ItemAction, appProvider: Function1<*, *>, onAdAction: TrackingContext, adUxHandler: e1_2) {
        // Row case: context carries the title string and lifecycleOwner carries the CardStyle,
        // matching the casts in the first branch of invoke.
        this.caseId = 0
        this.items = items
        this.onItemClicked = onItemClicked
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.adConfigProvider = adConfigProvider
        this.onSizeKnown = onSizeKnown
        this.onDismissed = onDismissed
        this.appProvider = appProvider
        this.onAdAction = onAdAction
        this.adUxHandler = adUxHandler
    }

    constructor(items: Map<*, *>?, adConfigProvider: AdSlotConfig, appProvider: AdViewFactory, context: Context, lifecycleOwner: LifecycleOwner, onSizeKnown: Function2<*, *, *>, adUxHandler: e1_2, onItemClicked: Function1<*, *>, onDismissed: Function0<*>, onAdAction: e1_2) {
        // Ad view case: items is the optional view cache keyed by slot config. appProvider must be
        // the AlroRenApplication, or the cast in invoke fails.
        this.caseId = 1
        // A null cache turns off both the lookup and the storing of views in invoke.
        this.items = items
        this.adConfigProvider = adConfigProvider
        this.appProvider = appProvider
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.onSizeKnown = onSizeKnown
        this.adUxHandler = adUxHandler
        this.onItemClicked = onItemClicked
        this.onDismissed = onDismissed
        this.onAdAction = onAdAction
    }

    constructor(items: List<*>, context: Int?, lifecycleOwner: SelectionState, onItemClicked: Function1<*, *>, adConfigProvider: Function1<*, *>, appProvider: Function1<*, *>, onSizeKnown: Map<*, *>, onDismissed: Function1<*, *>, onAdAction: Function1<*, *>, adUxHandler: Function0<*>) {
        // List-column case: context carries the selected index, lifecycleOwner the SelectionState
        // and onSizeKnown a Map, as the last branch of invoke casts them.
        this.caseId = 2
        this.items = items
        this.context = context
        this.lifecycleOwner = lifecycleOwner
        this.onItemClicked = onItemClicked
        this.adConfigProvider = adConfigProvider
        this.appProvider = appProvider
        this.onSizeKnown = onSizeKnown
        this.onDismissed = onDismissed
        this.onAdAction = onAdAction
        this.adUxHandler = adUxHandler
    }

    override fun invoke(screen: Any?): Any? {
        when (this.caseId) {
            0 -> {
                val list = this.items as List<*>
                val title = this.context as String?
                val cardStyle = this.lifecycleOwner as CardStyle
                val onConfigClick = this.adConfigProvider as Function1<*, *>
                val onSizeChanged = this.onSizeKnown as Function2<*, *, *>
                val itemAction = this.onDismissed as ItemAction
                val onAppClick = this.appProvider as Function1<*, *>
                val trackingContext = this.onAdAction as TrackingContext
                val uxState = this.adUxHandler as e1_2
                val lazyRow = screen as f_2
                val size = list.size
                // The item count is read once from list.size during this call. The same list is
                // handed to both the content-type lambda and LazyItemContent.
                val contentType = ContentTypeLambda(2, list)
                val content = LazyItemContent(list, onItemClicked, title, cardStyle, onConfigClick, onSizeChanged, itemAction, onAppClick, trackingContext, uxState)
                lazyRow.f(size, null, contentType, e_2(802480018, content, true))
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val viewCache = this.items as MutableMap<AdSlotConfig, View>?
                val adSlotConfig = this.adConfigProvider as AdSlotConfig
                val adViewFactory = this.appProvider as AdViewFactory
                val context = this.context as Context
                val lifecycleOwner = this.lifecycleOwner as LifecycleOwner
                val onSizeKnown = this.onSizeKnown as Function2<*, *, *>
                val adUxState = this.adUxHandler as e1_2
                val onNotFilled = this.onDismissed as Function0<*>
                val notFilledState = this.onAdAction as e1_2
                // Reuse the cached view of this slot, detached from its previous parent
                if (viewCache != null) {
                    // The lookup uses AdSlotConfig as the key, so a hit depends on its equals and
                    // hashCode. A hit returns at once and skips every step below, including the
                    // consent and config checks.
                    val cachedView = viewCache[adSlotConfig]
                    if (cachedView != null) {
                        (cachedView.parent as? ViewGroup)?.removeView(cachedView)
                        return cachedView
                    }
                }
                // These three callbacks only reach a listener when the code gets past the consent
                // and JSON checks. The FrameLayout fallbacks never use them.
                val onAdClicked = AdClickHandler(adUxState, onItemClicked)
                val onAdLoaded = StateLambda(adUxState, 13)
                val onAdNotFilled = AdNotFilledHandler(onNotFilled, notFilledState, 0)
                val application = adViewFactory as AlroRenApplication
                val adService = application.appComponent.adService.value as AdService
                val iabConsentString = adService.iabConsentString
                val view: View
                // Without a consent string no ad is requested. An empty FrameLayout is returned
                // instead and, like every result of this branch, cached for this slot.
                if (iabConsentString == null) {
                    view = FrameLayout(context)
                } else {
                    // Night mode is active
                    val isDarkMode = (context.resources.configuration.uiMode and 0x30) == 32
                    val adsApi = adService.adsApi
                    val logger = adService.logger
                    val userIds = adService.userIds()
                    AppLog.debug("createAdView with json: " + adSlotConfig.json)
                    val staticConfig = adSlotConfig.json
                    // A slot with no JSON config is logged as an error and gets the same empty
                    // FrameLayout placeholder.
                    if (staticConfig == null) {
                        logger.error(Throwable("adConfig is null"))
                        view = FrameLayout(context)
                    } else {
                        val adRequestFactory = AdRequestFactory()
                        val targeting = adSlotConfig.targeting
                        val baseTargeting: Map<String, String> = if (targeting == null) {
                            emptyMap()
                        } else {
                            filterNotNullValues(
                                mapOf(
                                    "retailerName" to targeting.retailerName,
                                    "retailerCode" to targeting.retailerCode,
                                    "categoryName" to targeting.categoryName,
                                    "categoryCode" to targeting.categoryCode
                                )
                            )
                        }
                        // The darkmodus key is added to the targeting map, and the result feeds
                        // both condition matching and every ad request. For example, with no
                        // targeting in night mode, clientTargeting is {darkmodus=true}.
                        val clientTargeting = baseTargeting + ("darkmodus" to isDarkMode.toString())
                        // All seven consent flags are passed as false. The IAB consent string is
                        // passed separately to each request.
                        val consents = Consents(false, false, false, false, false, false, false)
                        val configResolver = adRequestFactory.configResolver
                        val jsonParser = configResolver.jsonParser
                        // Resolves the effective ad config. It is null when the static JSON does
                        // not parse or the merged tree does not decode. It is the first decode
                        // unchanged when no client-side config matches, and otherwise a config
                        // re-decoded after the merges.
                        val adConfig: ConfigServiceAdConfig? = run {
                            val json = jsonParser.json
                            val parsed = try {
                                json.decodeFromString(ConfigServiceAdConfig.serializer(), staticConfig)
                            } catch (e: SerializationException) {
                                // Parse failures are logged and end this block with null, which
                                // later leads to the invalid-config path.
                                logError(e, "Failed to parse ad render config from config service")
                                return@run null
                            }
                            // Client side configs of which at least one condition group fully matches
                            val matchingConfigs = ArrayList<ClientSideConfigs>()
                            // A client-side config is kept when any of its condition groups
                            // matches, and a group matches only when all its conditions match. For
                            // example, with groups [[a, b], [c]] where b fails and c passes, the
                            // first group sets groupMatches to false and continues; the second
                            // group sets matches to true, so the config is kept. Once matches is
                            // true, later groups are no longer evaluated.
                            for (clientSideConfig in parsed.clientSideConfigs) {
                                var matches = false
                                for (conditionGroup in clientSideConfig.conditions) {
                                    if (!matches) {
                                        var groupMatches = true
                                        for (condition in conditionGroup) {
                                            val field = condition.field
                                            val device = DeviceInfoSource(2)
                                            // Fields starting with "targeting:" read from
                                            // clientTargeting, and the other listed names read
                                            // device, SDK, app or date values. An unknown field
                                            // gets no provider, so null is passed to
                                            // condition.matches.
                                            val provider: ConditionValueProvider? = when {
                                                field.startsWith("targeting:") -> TargetingValueProvider(field, clientTargeting)
                                                field == "deviceType" -> DeviceTypeValueProvider(field, device, context)
                                                field == "os" -> OsValueProvider(field, device)
                                                field == "osVersion" -> OsVersionValueProvider(field, device)
                                                field == "sdkVersion" -> SdkVersionValueProvider(SdkVersionProvider)
                                                field == "appVersion" -> AppVersionValueProvider(AppVersionProvider, context)
                                                field == "date" -> DateValueProvider(field)
                                                else -> null
                                            }
                                            val value = provider?.value()
                                            // Once a condition fails, groupMatches stays false,
                                            // but the remaining conditions of the group are still
                                            // evaluated.
                                            groupMatches = groupMatches && condition.matches(value)
                                        }
                                        if (!groupMatches) {
                                            continue
                                        }
                                    }
                                    matches = true
                                }
                                if (matches) {
                                    matchingConfigs.add(clientSideConfig)
                                }
                            }
                            if (matchingConfigs.isEmpty()) {
                                // Without a match, the first decode is returned and the JSON is
                                // not parsed a second time.
                                return@run parsed
                            }
                            // Merges start from a mutable tree of the raw JSON. Matching configs
                            // are applied in the order they were found, and each one's entries at
                            // their own paths in list order.
                            val tree = toMutableJsonTree(json.parseToJsonElement(staticConfig))
                            for (matchingConfig in matchingConfigs) {
                                for (conditionalConfig in matchingConfig.config) {
                                    ConfigMerger.applyAtPath(tree, conditionalConfig, conditionalConfig.path)
                                }
                            }
                            try {
                                // A decode failure of the merged tree yields null without logging,
                                // unlike the first parse.
                                json.decodeFromJsonElement(ConfigServiceAdConfig.serializer(), fromMutableJsonTree(tree))
                            } catch (e: SerializationException) {
                                null
                            }
                        }
                        val adRequest = if (adConfig != null) {
                            // Each alternative config becomes its own request with the same
                            // consents, targeting and user ids. Those requests get no alternatives
                            // or settings of their own, so nesting stops at one level.
                            val alternatives = adConfig.alternativeConfigs?.map { alternativeConfig ->
                                adRequestFactory.createAdRequest(context, alternativeConfig, consents, iabConsentString, clientTargeting, userIds, null, null)
                            }
                            val alternativeConfigStrategy = adConfig.alternativeConfigStrategy
                            val alternativeSettings = if (alternativeConfigStrategy != null) {
                                AlternativeConfigSettings(alternativeConfigStrategy.mode, alternativeConfigStrategy.timeout.toInt(), alternativeConfigStrategy.strategy)
                            } else {
                                null
                            }
                            // The main request carries the alternatives list and the strategy
                            // settings. The list is null when the config has none, and the
                            // settings are null when no strategy is given.
                            adRequestFactory.createAdRequest(context, adConfig, consents, iabConsentString, clientTargeting, userIds, alternatives, alternativeSettings)
                        } else {
                            null
                        }
                        val renderer = adsApi.renderer.value as AdRenderer
                        val listener = AdViewListener(onAdClicked, onAdLoaded, onAdNotFilled, onSizeKnown)
                        val container: AdContainerView
                        // Without a request, the listener is told the config is invalid, and a
                        // hidden, empty container with the default ad UX is returned instead of a
                        // loading one.
                        if (adRequest == null) {
                            listener.onAdFailed(InvalidAdConfigError("Please verify all values provided."))
                            container = AdContainerView(context, defaultAdUx)
                            container.removeAllViews()
                            container.visibility = View.GONE
                        } else {
                            val adUx = adRequest.adUx()
                            val debugInfoHolder = DebugInfoHolder()
                            // Whether debug mode is on follows the renderer's stored settings; a
                            // missing settings object counts as off.
                            val debugSettings = renderer.debugSettingsStore.get() as DebugSettings?
                            val debugEnabled = debugSettings != null && debugSettings.enabled
                            container = AdContainerView(context, adUx, debugInfoHolder, debugEnabled)
                            // The request's ad UX is given both to the container constructor and
                            // to the renderer's applier.
                            renderer.adUxApplier.applyAdUx(container, adRequest.adUx(), false)
                            val dispatcher = AdResponseDispatcher()
                            // The listener is added before the dispatcher is used by the memory
                            // check below or handed to the loading task.
                            dispatcher.listeners.add(listener)
                            val adPerformance = adRequest.adPerformance()
                            val memoryInfo = MemoryInfo()
                            val loadingTask = AdLoadingTask(renderer, lifecycleOwner, container, adRequest, listener, context, dispatcher)
                            val minimumMemory = adPerformance.minimumMemory
                            // The ad is not loaded when less memory is available than it requires
                            if (minimumMemory != null && memoryInfo.availableMemory < minimumMemory.toInt()) {
                                dispatcher.dispatchError(InsufficientMemoryError(memoryInfo.toString()))
                            } else {
                                loadingTask.invoke()
                            }
                        }
                        view = container
                    }
                }
                // Every view produced here is cached, placeholders included. A later call for the
                // same slot config therefore returns that view without retrying, for example an
                // empty FrameLayout created when the consent string was missing.
                viewCache?.put(adSlotConfig, view)
                return view
            }
            else -> {
                val list = this.items as List<*>
                val selectedIndex = this.context as Int?
                val selectionState = this.lifecycleOwner as SelectionState
                val onConfigClick = this.adConfigProvider as Function1<*, *>
                val onAppClick = this.appProvider as Function1<*, *>
                val sizes = this.onSizeKnown as Map<*, *>
                val onDismissedAction = this.onDismissed as Function1<*, *>
                val onAction = this.onAdAction as Function1<*, *>
                val onUxAction = this.adUxHandler as Function0<*>
                val lazyColumn = screen as f_2
                val size = list.size
                // Same registration as the row branch, but with this branch's fields. onSizeKnown
                // holds a Map here and is passed on as sizes.
                val contentType = ContentTypeLambda(22, list)
                val content = LazyItemContent(list, selectedIndex, selectionState, onItemClicked, onConfigClick, onAppClick, sizes, onDismissedAction, onAction, onUxAction)
                lazyColumn.f(size, null, contentType, e_2(802480018, content, true))
                return Unit
            }
        }
    }
}
