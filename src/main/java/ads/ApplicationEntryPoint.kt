package ads

import adview.AdContainerView
import ads.banner.init.AdContainerSetup
import ads.container.AdResponseListenerBroadcaster
import ads.internal.ConfigParseError
import ads.internal.LowMemoryError
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import app.adconfig2.AppInfo
import app.adconfig2.DateInfo
import app.adconfig2.DeviceOsInfo
import app.adconfig2.DeviceOsVersionInfo
import app.adconfig2.DeviceTypeInfo
import app.adconfig2.MemoryInfo
import app.adconfig2.SdkInfo
import app.adconfig2.Targeting
import app.admodel.AlternativeConfigStrategy
import app.ads.banner.BannerAdHelper
import app.home.ValueChangeAction
import app.privacy.AdResponseHandler
import app.privacy.AdService
import app.privacy.adsApi
import app.privacy.iabConsentString
import app.privacy.userIds
import app.support2.MultiPurposeHolder
import app.util2.filterNotNullValues
import app.util2.logError
import be.pellatix.advertising.banner.base.model.Consents
import be.pellatix.advertising.banner.model.ClientSideConfigs
import be.pellatix.advertising.banner.model.ConfigServiceAdConfig
import ed.AdRequestFactory
import focus.fromMutableJsonTree
import focus.toMutableJsonTree
import initconfig.renderer
import kotlinx.serialization.SerializationException
import nl.alroren.androidapp.AlroRenApplication
import timber.log.Timber
import version.AppVersionProvider
import version.SdkVersionProvider

/**
 * Marks the app's Application class as the entry point the ad views are created from.
 */
interface ApplicationEntryPoint {
    /**
     * Builds the view that app.ui2 AdView shows for [config]: the app's ad view factory, the
     * readable form of case 1 of app.ads.compose.AdSlotLazyContent. [targeting] is the slot view
     * cache of the screen (a view is built once per cache and slot); [content] hears the ad's size,
     * [onAdReady] the loaded creative's id, [onAdClicked] a click with it; when no ad fills the
     * slot, [onDismissed] and then [onAdImpression] are called.
     *
     * Without the IAB consent string of a consent that reached the ads, no ad is requested and the
     * view is an empty container. Otherwise the slot's JSON is parsed, its client side configs whose
     * conditions match (on targeting, device, OS, SDK and app versions and date) are merged into it,
     * and the resulting request is loaded by the banner SDK into an ad container (unless less memory
     * is available than the config asks).
     */
    fun prepareDialog(
        dialogContext: Context,
        lifecycleOwner: LifecycleOwner,
        config: TargetedAdConfig,
        targeting: Map<String, String>,
        content: (String, String) -> Unit,
        onDismissed: () -> Unit,
        onAdReady: (String) -> Unit,
        onAdClicked: (String) -> Unit,
        onAdImpression: (() -> Unit)?,
    ): View {
        @Suppress("UNCHECKED_CAST")
        val viewCache = targeting as? MutableMap<TargetedAdConfig, View>
        val context = dialogContext
        // Reuse the cached view of this slot, detached from its previous parent: a view that still
        // has a parent cannot be added to another one.
        val cachedView = viewCache?.get(config)
        if (cachedView != null) {
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        // The slot's loaded creative and whether it was left empty.
        val adUxState = mutableStateOf<String?>(null)
        val notFilledState = mutableStateOf(false)
        val onAdClick = ValueChangeAction(adUxState) { id -> onAdClicked(id!!) }
        val onAdLoaded: (Any?) -> Any? = { id ->
            Timber.d("onAdLoaded: creativeId=%s", id)
            adUxState.value = id as String?
            id?.let(onAdReady)
        }
        val onAdNotFilled = ToggleStateAction({ onDismissed(); onAdImpression?.invoke() }, notFilledState, 0)
        val application = this as AlroRenApplication
        val adService = application.appComponent.adService.value
        val iabConsentString = adService.iabConsentString
        val view: View
        // Without an IAB consent string no ad is requested: an empty FrameLayout is returned with
        // no listener callback, and it is still cached.
        if (iabConsentString == null) {
            view = FrameLayout(context)
        } else {
            // Night mode is active
            val isDarkMode = (context.resources.configuration.uiMode and 0x30) == 32
            val adsApi = adService.adsApi
            val logger = adService.logger
            val userIds = adService.userIds()
            Timber.d("createAdView with json: %s", config.json)
            val staticConfig = config.json
            // A slot without JSON is logged and gets an empty FrameLayout, with no listener
            // callbacks.
            if (staticConfig == null || adsApi == null) {
                logger.logError(Throwable("adConfig is null"))
                view = FrameLayout(context)
            } else {
                val adRequestFactory = AdRequestFactory()
                val slotTargeting = config.targeting
                val baseTargeting: Map<String, String> = if (slotTargeting == null) {
                    emptyMap()
                } else {
                    filterNotNullValues(
                        mapOf(
                            "retailerName" to slotTargeting.retailerName,
                            "retailerCode" to slotTargeting.retailerCode,
                            "categoryName" to slotTargeting.categoryName,
                            "categoryCode" to slotTargeting.categoryCode,
                        )
                    )
                }
                // Targeting used both for condition checks and for the requests. With no slot
                // targeting the map holds only darkmodus, as "true" or "false".
                val clientTargeting = baseTargeting + ("darkmodus" to isDarkMode.toString())
                // All seven consent flags are false; the IAB consent string is passed with every
                // request next to them.
                val consents = Consents(false, false, false, false, false, false, false)
                val configResolver = adRequestFactory.configResolver
                val json = configResolver.adConfigSerializer.json
                val adConfig: ConfigServiceAdConfig? = run {
                    // JSON that does not parse is logged and yields no request, which ends in
                    // onAdFailed and a hidden container.
                    val parsed = try {
                        json.decodeFromString(ConfigServiceAdConfig.serializer(), staticConfig)
                    } catch (e: SerializationException) {
                        logError(e, "Failed to parse ad render config from config service")
                        return@run null
                    }
                    // Client side configs of which at least one condition group fully matches.
                    // Groups are combined with OR and the conditions inside a group with AND; a
                    // config with no groups never matches, a group with no conditions always does.
                    val device = MultiPurposeHolder(2)
                    val matchingConfigs = parsed.clientSideConfigs.filter { clientSideConfig ->
                        clientSideConfig.conditions.any { conditionGroup ->
                            conditionGroup.all { condition ->
                                val field = condition.field
                                // A field that none of these cases covers gets no provider and is
                                // matched against null.
                                val value: String? = when {
                                    field.startsWith("targeting:") -> Targeting(field, clientTargeting).value()
                                    field == "deviceType" -> DeviceTypeInfo(field, device, context).value
                                    field == "os" -> DeviceOsInfo(field, device).value
                                    field == "osVersion" -> DeviceOsVersionInfo(field, device).value
                                    field == "sdkVersion" -> SdkInfo(SdkVersionProvider.default).value()
                                    field == "appVersion" -> AppInfo(AppVersionProvider.default, context).value
                                    field == "date" -> DateInfo(field).value
                                    else -> null
                                }
                                condition.matches(value)
                            }
                        }
                    }
                    // With no matching client side config the first parse is used as is.
                    if (matchingConfigs.isEmpty()) {
                        return@run parsed
                    }
                    // Merging works on a fresh tree of the raw JSON. Configs are applied in their
                    // order in clientSideConfigs, so where two write the same path the later one
                    // wins.
                    val tree = toMutableJsonTree(json.parseToJsonElement(staticConfig))
                    for (matchingConfig: ClientSideConfigs in matchingConfigs) {
                        for (conditionalConfig in matchingConfig.config) {
                            configResolver.conditionalConfigManipulator.applyConfig(tree, conditionalConfig, conditionalConfig.path)
                        }
                    }
                    // A merged config that no longer decodes is logged and yields null, so no
                    // ad is requested.
                    try {
                        json.decodeFromJsonElement(ConfigServiceAdConfig.serializer(), fromMutableJsonTree(tree))
                    } catch (e: SerializationException) {
                        logError(e, "Failed to parse merged ad render config")
                        null
                    }
                }
                val adRequest = if (adConfig != null) {
                    // Each alternative becomes its own request built without alternatives or
                    // settings of its own, so nesting stops at one level.
                    val alternatives = adConfig.alternativeConfigs?.map { alternativeConfig ->
                        adRequestFactory.createAdRequest(context, alternativeConfig, consents, iabConsentString, clientTargeting, userIds, null, null)
                    }
                    val alternativeSettings = adConfig.alternativeConfigStrategy?.let {
                        AlternativeConfigStrategy(it.mode, it.timeout.toInt(), it.strategy)
                    }
                    adRequestFactory.createAdRequest(context, adConfig, consents, iabConsentString, clientTargeting, userIds, alternatives, alternativeSettings)
                } else {
                    null
                }
                val renderer = adsApi.renderer.value
                val listener = AdResponseHandler(onAdClick, onAdLoaded, onAdNotFilled) { width, height ->
                    content(width.toString(), height.toString())
                }
                val container: AdContainerView
                // An unusable config reports an error to the listener and returns an empty
                // container set to GONE, so the slot takes no layout space.
                if (adRequest == null) {
                    listener.onOutcome(ConfigParseError("Please verify all values provided."))
                    container = AdContainerView(context, BannerAdHelper().toBannerConfig(null))
                    container.removeAllViews()
                    container.visibility = View.GONE
                } else {
                    // The SDK's components keep no debug settings, so the debug overlay stays off.
                    container = AdContainerView(context, adRequest.adUx)
                    renderer.adContainerViewDecorator.bindView(container, adRequest.adUx, false)
                    // The listener is added before anything is dispatched, so the low memory
                    // error below reaches it as well.
                    val dispatcher = AdResponseListenerBroadcaster()
                    dispatcher.listeners.add(listener)
                    val memoryInfo = MemoryInfo()
                    val loadingTask = AdContainerSetup(renderer, lifecycleOwner, container, adRequest, listener, context, dispatcher)
                    // With no minimumMemory the ad always loads. Example: minimumMemory 512 and
                    // availableMemory 300 dispatch a low memory error, and the loading task never
                    // runs.
                    val minimumMemory = adRequest.adPerformance.minimumMemory
                    if (minimumMemory != null && memoryInfo.availableMemory < minimumMemory) {
                        dispatcher.onOutcome(LowMemoryError(memoryInfo.toString()))
                    } else {
                        loadingTask.invoke()
                    }
                }
                view = container
            }
        }
        // Every view built here is cached, the empty ones included, so a slot is built once per
        // cache; without a cache a new view is built on each call.
        viewCache?.put(config, view)
        return view
    }
}

/** The name app.ui2 AdView casts the application context to. */
typealias AdViewProvider = ApplicationEntryPoint
