/*
 * Turns a yes/no answer about whether an ad may be requested into a banner view, then resumes the
 * waiting coroutine with that view or null. Depending on the provider's config type, it applies
 * consents to the matching builder from the flow coordinator, configures the Google Ad Manager,
 * Xandr or OptOut SDK view, and starts the network load in the lifecycle scope. Negative paths
 * report an outcome to the response store instead of throwing. The callback must run once per
 * continuation, since resuming a continuation a second time throws.
 */
package ads.banner.init

import android.content.Context
import android.util.DisplayMetrics
import android.util.Size
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import adconfig.AdConfig
import app.adconfig2.DfpAdConfig
import app.adconfig2.DisabledAdConfig
import adconfig.OptOutAdConfig
import adconfig.XandrAdConfig

import adevent.AdDisabled
import adevent.AdNotAllowed
import adevent.AdViewCreationFailed
import adevent.GoogleConsentMissing

import be.garnolin.privacy.privacygatesdk.Consent

import com.appnexus.opensdk.ANClickThroughAction
import com.appnexus.opensdk.ANUserId
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.SDKSettings
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView

import dfpview.DfpBannerView
import dispatch.AdDispatchers
import host.HostProvider
import viewability.ViewabilityMonitor
import visibility.VisibilityTracker
import xandrview.XandrBannerView

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch

import net.pellatix.privacy.privacygate.consentprovider.ConsentProvider

import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.config.AdSlot

/**
 * Implements a Boolean function, so it can be invoked directly or stored and invoked later once a
 * status is known; everything it needs comes in through the constructor.
 */
class AdLoadCallback(
    private val listener: AdResponseStore,
    private val continuation: CancellableContinuation<View?>,
    private val loadState: AdFlowCoordinator,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val provider: AdProvider,
    private val adConfig: AdConfig,
    private val providerFactory: () -> HostProvider,
    private val onResult: (View?, AdConfig) -> Unit
) : (Boolean) -> Unit {
    /**
     * The view is built first, then the Xandr host provider is swapped and the main-provider
     * callback fires, and the continuation resumes last.
     */
    override fun invoke(canWeGetAnAd: Boolean) {
        val sdkConfigFlow = loadState.requestBuilder

        // Each branch yields a View or null; a missing builder in the coordinator gives null
        // without reporting any outcome.
        val ad = if (canWeGetAnAd) {
            when (val config = provider.config) {
                is DfpAdConfig -> {
                    val builder = loadState.dfpConfigBuilder
                    if (builder != null) {
                        val data = config.adPerformanceSource
                        val consentManager = builder.consentManager

                        // The config's consents are stored on the manager even when the permission
                        // check below fails.
                        consentManager.consent = data.consents
                        val pro: ConsentProvider? = consentManager.consentProvider
                        // A consent provider's custom permission decides when there is one; only
                        // without it does the flag in the config's own consents apply.
                        val granted = if (pro != null) {
                            pro.hasCustomPermission("show-google-ads")
                        } else {
                            data.consents.canShowGoogleAds
                        }
                        if (!granted) {
                            listener.onOutcome(GoogleConsentMissing)
                            null
                        } else {
                            // Each configured size becomes an Ad Manager AdSize, e.g. sizes 320x50
                            // and 300x250 give two entries passed as varargs.
                            val div = AdManagerAdView(context).apply {
                                adUnitId = data.adUnit
                                setAdSizes(*data.sizes.map { size ->
                                    AdSize(size.width, size.height)
                                }.toTypedArray())
                            }

                            // Loading runs on the background dispatcher and is cancelled with the
                            // lifecycle scope, while the wrapper below is returned at once, before
                            // any ad has arrived.
                            lifecycleOwner.lifecycleScope.launch(AdDispatchers.background) {
                                builder.loadAd(context, data, listener, div)
                            }

                            DfpBannerView(
                                div,
                                lifecycleOwner.lifecycle,
                                listener,
                                VisibilityTracker(data.tracking.enabled, builder.tracker),
                                builder.tracker
                            )
                        }
                    } else null
                }

                is XandrAdConfig -> {
                    // This is the coordinator's request builder, the same one whose host provider
                    // is replaced after the view is built.
                    val builder = sdkConfigFlow
                    val data = config.adPerformanceSource
                    if (builder != null) {
                        val identifiers = data.identifiers
                        val videoSettings = data.videoSettings

                        // Обновляет consents в existing provider
                        data.consents?.let { newConsents ->
                            builder.consentManager.consent = newConsents
                        }

                        val xandr = BannerAdView(context)

                        // User and publisher ids are only passed on when personal ids may be used
                        if (builder.consentManager.canUsePersonalIds()) {
                            // Takes the identifier for the first key that has one, e.g. keys [x,
                            // y] with only y present yield y's value; no match gives null.
                            val publisherUserId = data.publisherIdKeys.firstNotNullOfOrNull { key ->
                                identifiers[key]
                            }
                            // Each user id source gets the first identifier found among its own
                            // keys, or null; these are static SDK settings, shared by every Xandr
                            // view in the process.
                            SDKSettings.setUserIds(
                                data.userIdSources.map { userId ->
                                    ANUserId(
                                        userId.source,
                                        userId.idKeys.firstNotNullOfOrNull { key -> identifiers[key] }
                                    )
                                }
                            )
                            SDKSettings.setPublisherUserId(
                                publisherUserId
                            )
                        } else {
                            // Without permission for personal ids, both static settings are reset,
                            // so values set by an earlier load don't carry over.
                            SDKSettings.setUserIds(emptyList())
                            SDKSettings.setPublisherUserId("")
                        }
                        // The advertising id is used only when the config's identifier settings
                        // allow it.
                        SDKSettings.disableAAIDUsage(!data.identifierSettings.aaid)

                        // A member id in the config takes precedence over the builder's.
                        xandr.setInventoryCodeAndMemberID(
                            data.memberId
                                ?: builder.memberId,
                            data.inventoryCode
                        )
                        @Suppress("UsePropertyAccessSyntax")
                        xandr.setClickThroughAction(
                            ANClickThroughAction.RETURN_URL
                        )
                        // An interval of 0 turns off the SDK's automatic refresh.
                        xandr.setAutoRefreshInterval(0)
                        data.renderer.rendererId?.let { rendererId ->
                            xandr.setRendererId(rendererId)
                        }
                        xandr.setAllowBannerDemand(data.demand.allowBanner)
                        xandr.setAllowNativeDemand(data.demand.allowNative)
                        xandr.setAllowVideoDemand(data.demand.allowVideo)
                        xandr.setAdSizes(
                            data.sizes.mapTo(ArrayList<com.appnexus.opensdk.AdSize>()) { size ->
                                com.appnexus.opensdk.AdSize(size.width, size.height)
                            }
                        )

                        // Применяет новые settings для video player
                        builder.videoPlayerSettings.apply {
                            shouldShowTopBar(videoSettings.showTopBar)
                            shouldShowAdText(videoSettings.showAdText)
                            setAdText(videoSettings.adText)
                            shouldShowFullScreenControl(videoSettings.showFullScreenControl)
                            shouldShowClickThroughControl(videoSettings.showClickThroughControl)
                            setClickThroughText(videoSettings.clickThroughText)
                            shouldShowVolumeControl(videoSettings.showVolumeControl)
                        }

                        data.forceCreativeId?.let { forceCreativeId ->
                            xandr.setForceCreativeId(forceCreativeId)
                        }

                        lifecycleOwner.lifecycleScope.launch(AdDispatchers.background) {
                            builder.loadAd(xandr, data, listener)
                        }

                        // builder.hostProvider is read here, before it is replaced further down,
                        // so this view keeps the provider current at build time.
                        XandrBannerView(
                            builder.hostProvider,
                            builder.tag,
                            xandr,
                            lifecycleOwner.lifecycle,
                            listener,
                            ViewabilityMonitor(
                                videoSettings.viewability,
                                builder.tracker,
                                builder.viewabilityConfig,
                                builder.viewabilityStore
                            ),
                            builder.logger,
                            data,
                            builder.reporter,
                            builder.tracker
                        )
                    } else null
                }

                is DisabledAdConfig -> {
                    // A disabled config yields no view but still resumes the continuation below
                    // and can reach onResult with null.
                    listener.onOutcome(AdDisabled)

                    null
                }

                is OptOutAdConfig -> {
                    val builder = loadState.optOutConfigBuilder
                    if (builder != null) {
                        val data = config.adPerformanceSource
                        val consentManager = builder.consentManager
                        data.consents?.let { newConsents ->
                            consentManager.consent = newConsents
                        }
                        val metrics = context.resources.displayMetrics
                        val containerWidth = metrics.widthPixels
                        val maxHeight = metrics.heightPixels

                        // A negative margin is treated as 0.
                        val widthDp = if (data.horizontalMargin < 0) 0.0 else data.horizontalMargin.toDouble()

                        // Screen width minus the horizontal margin on both sides, in pixels
                        val slotWidthDp = containerWidth - 2 * (context.resources.displayMetrics.densityDpi * widthDp / DisplayMetrics.DENSITY_DEFAULT).toInt()
                        // With a 1080 px screen width, densityDpi 480 and a 16 dp margin, each
                        // side is 16 * 480 / 160 = 48 px, so the slot is 1080 - 96 = 984 px wide.
                        val slotWidth = slotWidthDp

                        // Full screen height
                        val slotHeight = maxHeight
                        val slotSize = Size(slotWidth, slotHeight)

                        // Creating or configuring the OptOut view may throw; any failure becomes
                        // null and is reported as AdViewCreationFailed instead of escaping.
                        val adViewResult = runCatching {
                            OptOutAdView(context).apply {
                                configure(AdSlot.Default(data.adUnit), slotSize)
                            }
                        }
                        val adView = adViewResult.getOrNull()
                        if (adView != null) {
                            // With personal ids allowed, the first identifier found under the ppid
                            // keys is attached, and none is set if no key matches; otherwise any
                            // ppid param is removed.
                            if (consentManager.canUsePersonalIds()) {
                                val ppid = data.ppidKeys.firstNotNullOfOrNull { key ->
                                    data.identifiers[key]
                                }
                                if (ppid != null) {
                                    adView.addCustomParam("ppid", ppid)
                                }
                            } else {
                                adView.removeCustomParam("ppid")
                            }

                            lifecycleOwner.lifecycleScope.launch(AdDispatchers.background) {
                                builder.loadAd(adView, data, listener)
                            }
                        } else {
                            listener.onOutcome(AdViewCreationFailed)
                        }
                        // Null when creation failed; the load is launched only for a created view.
                        adView
                    } else null
                }
            }
        } else {
            // The outcome is reported and the continuation resumes with null at once, skipping the
            // host provider swap and onResult.
            listener.onOutcome(AdNotAllowed)

            continuation.resumeWith(Result.success(null))

            return
        }

        // This checks the adConfig passed in, not provider.config, so the swap follows the
        // caller's config.
        if (adConfig is XandrAdConfig) {
            val builder = sdkConfigFlow
            if (builder != null) {
                val newProvider = providerFactory()
                builder.hostProvider = newProvider
            }
        }

        // Only the main provider reports its result, and it does so even when the view is null.
        if (provider.main) {
            onResult(ad, provider.config)
        }

        continuation.resumeWith(Result.success(ad))
    }
}
