/*
 * Hosts a banner ad view inside a frame layout and turns native ad responses into rendered native
 * views added next to it. It also passes the lifecycle's pause, resume, stop and destroy events on
 * to the banner. handleNativeAdResponse builds a response model from the native elements and DSA
 * info, then resolves a template from the model's address. It either adds a renderer at once or,
 * for addresses containing "!", first fetches creative and feed enrichment on the io dispatcher
 * and then adds the renderer on the main dispatcher. Each failed step reports an outcome to the
 * listener, and leadform or political template problems also go to the error reporter.
 */
package ads.nativerender

import adview.AdContainerView
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import ads.event.AdEventTracker
import ad.tracking.AdvertisingTracker
import ad.tracking.LeadformError
import ad.tracking.PoliticalAdDisclaimerError
import ad.tracking.TemplateError
import ads.config.AdConfig
import ads.config.NativeAdResponseModelFactory
import ads.coroutines.Dispatchers2
import ads.enrichment.CreativeEnrichmentService
import ads.enrichment.FeedEnrichmentService
import ads.helper.NativeAdResponseHelper
import ads.internal.AdOutcomeListener
import ads.internal.NoFallbackProduct
import ads.internal.PoliticalProductMissing
import app.net.source.XandrAdLoadedHandler
import ads.model.AdError
import ads.model.NativeAdResponseModel
import ads.nativerender2.TemplateResolver
import app.ads.EventListenerFactories
import app.ads.XandrAdListener
import app.bindings.KeyBindingsHolder
import app.ads.banner.BannerAdHelper
import app.compose2.DebugInfoProvider
import app.json.getStringOrNull
import app.json.toJsonElement
import app.util2.Logger3
import app.util2.requestSafely
import be.pellatix.advertising.banner.enrichments.models.CreativeEnrichmentModel
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import be.pellatix.advertising.banner.nativerenderer.NativeTemplate
import be.pellatix.advertising.banner.nativerenderer.model.DSAConfig
import be.pellatix.advertising.banner.nativerenderer.model.DSAPubRender
import be.pellatix.advertising.banner.nativerenderer.model.DSATransparency
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.NativeAdSDK
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject

/**
 * On construction it adds the banner as its first child, registers itself as a lifecycle observer
 * and gives the banner a listener that holds a reference back to this view.
 */
class XandrAdView(
    private val bindings: KeyBindingsHolder?,
    private val placementId: String?,
    bannerAdView: BannerAdView,
    private val lifecycle: Lifecycle,
    private val adResponseListener: AdOutcomeListener,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val templateManager: TemplateResolver,
    private val adConfig: AdConfig,
    private val errorReporter: AdvertisingTracker?,
    adEventTracker: AdEventTracker?
) : FrameLayout(bannerAdView.context, null, 0), DefaultLifecycleObserver, DebugInfoProvider {

    private val xandrNativeAdFactory = NativeAdRenderer.factory
    private val nativeAdResponseModelFactory = NativeAdResponseModelFactory()
    private val creativeEnrichmentServiceFactory = CreativeEnrichmentService.factory
    private val feedEnrichmentServiceFactory = FeedEnrichmentService.factory
    private val nativeAdResponseHelper = NativeAdResponseHelper
    private val dispatchers = Dispatchers2
    /**
     * Coroutines launched for the lead flow run in the lifecycle's scope, so they are cancelled
     * when the lifecycle is destroyed.
     */
    private val scope = lifecycle.coroutineScope
    /**
     * Keeps insertion order. getDebugInfo hands out this live map for writing, while
     * getDebugInfoMap returns a copy.
     */
    private val debugInfo = LinkedHashMap<String, String?>()

    /**
     * The banner is reached only through this weak reference, so adView can return null and every
     * caller uses safe calls on it.
     */
    private val adViewRef = WeakReference(bannerAdView)
    private val adView: BannerAdView?
        get() = adViewRef.get()

    /**
     * Taken from the banner once, then used for the renderers and for the lazily created
     * enrichment services.
     */
    private val mContext = bannerAdView.context

    /**
     * Created on first use. In the code shown, that happens only in the lead flow, on the io
     * dispatcher.
     */
    private val creativeEnrichmentService: CreativeEnrichmentService by lazy {
        creativeEnrichmentServiceFactory.create(mContext)
    }

    private val feedEnrichmentService by lazy { feedEnrichmentServiceFactory.create(mContext) }

    init {
        bannerAdView.contentDescription = "Ad View"
        this.contentDescription = "XandrAd"
        addView(bannerAdView)
        // addObserver can dispatch the events needed to catch up to the current state right away,
        // so the banner must already be a child and fully set up before this call.
        this.lifecycle.addObserver(this)
        val browserLauncher = BannerAdHelper()
        bannerAdView.setAdListener(
            XandrAdListener(
                adResponseListener,
                adConfig,
                xandrAdLoadedHandler,
                this,
                adEventTracker,
                browserLauncher
            )
        )
    }

    override fun getDebugInfoMap(): Map<String, String?> {
        return getDebugInfo().toMap()
    }

    /**
     * Gives the values that templates are resolved against. containerWidth is read in dp from the
     * bindings' container, cast to AdContainerView. Without bindings the result is, for example,
     * {"slot": adConfig.slot, "containerWidth": null}.
     */
    private fun getConditionValues(): Map<String, Any?> {
        val holder = bindings
        val containerWidth = if (holder != null) run {
            val containerView = (holder.container as AdContainerView)
            containerView.getWidthDp()
        } else null
        return mapOf("slot" to adConfig.slot, "containerWidth" to containerWidth)
    }

    /**
     * Touches the view tree, so callers must be on the main thread, which the lead flow ensures
     * with withContext. The renderer is added as one more child next to the banner, and nothing
     * here removes a renderer added by an earlier call.
     */
    fun addNativeAdView(
        nativeAdResponse: NativeAdResponse,
        nativeAdResponseModel: NativeAdResponseModel,
        nativeAdModel: NativeAdModel,
        adErrorModel: AdError?
    ) {
        val nativeAdParams = NativeAdParams(
            XandrNativeAdClickHandler.factory,
            nativeAdResponse,
            placementId,
            nativeAdResponseModel,
            adResponseListener,
            adConfig
        )
        addView(
            NativeAdRenderer(
                mContext,
                nativeAdModel,
                adErrorModel,
                errorReporter,
                lifecycle,
                adConfig.renderingConfig,
                nativeAdResponseModel,
                adResponseListener,
                xandrAdLoadedHandler,
                EventListenerFactories.CAROUSEL,
                EventListenerFactories.LEADFORM,
                nativeAdParams
            )
        )
    }

    fun handleNativeAdResponse(nativeAdResponse: NativeAdResponse) {
        val nativeAdConfig = adConfig.nativeAdConfig
        // If "ELEMENT" is missing or not a JSON object, this is null, and price, salePrice,
        // address and containerData all end up null.
        val nativeElement = toJsonElement(nativeAdResponse.nativeElements["ELEMENT"]) as? JsonObject

        // A DSA config exists only when the response carries DSA info. An adRender value that
        // matches no DSAPubRender entry falls back to RENDER_DEPENDING_AD_RENDER.
        val dsaConfig = nativeAdResponse.adResponseInfo.dsaResponseInfo?.let { dsaInfo ->
            val dsaPubRender = dsaInfo.adRender
            val transparencies =
                dsaInfo.transparencyList.map { DSATransparency(it.domain, it.dsaParams) }

            val foundDsa =
                DSAPubRender.values().find { it.value == dsaPubRender }
                    ?: DSAPubRender.RENDER_DEPENDING_AD_RENDER

            DSAConfig(1, foundDsa, ArrayList(transparencies))
        }

        val linkElement = toJsonElement(nativeAdResponse.nativeElements["ELEMENT"]) as? JsonObject
        // Only APPNEXUS responses yield a click URL. For example, an element {"link":{"url":"u"}}
        // gives "u". A missing link or url, or any other network, gives "".
        val clickUrl =
            if (nativeAdResponse.networkIdentifier == NativeAdResponse.Network.APPNEXUS && linkElement != null) {
                getStringOrNull(linkElement["link"] as? JsonObject, "url") ?: ""
            } else {
                ""
            }

        // Declared as var because the lead flow may swap in a feed-enriched copy. A missing
        // auction id becomes the literal string "null" rather than a null value.
        var nativeAdResponseModel = NativeAdResponseModel(
            nativeAdConfig = nativeAdConfig,
            title = nativeAdResponse.title,
            description = nativeAdResponse.description,
            additionalDescription = nativeAdResponse.additionalDescription,
            imageUrl = nativeAdResponse.imageUrl,
            iconUrl = nativeAdResponse.iconUrl,
            vastTag = nativeAdResponse.vastXml,
            sponsoredBy = nativeAdResponse.sponsoredBy,
            callToAction = NativeAdResponseModel.parseCallToAction(nativeAdResponse.callToAction, nativeAdConfig),
            clickUrl = clickUrl,
            privacyLink = nativeAdResponse.privacyLink,
            price = nativeElement?.let { getStringOrNull(it, "price") },
            salePrice = nativeElement?.let { getStringOrNull(it, "saleprice") },
            dsaConfig = dsaConfig,
            address = nativeElement?.let { getStringOrNull(it, "address") },
            auctionId = nativeAdResponse.adResponseInfo.auctionId ?: "null",
            originalNativeResponse = null,
            containerData = nativeElement,
        )
        // Records the address and creative id for debugging. A missing creative id is stored as an
        // empty string.
        getDebugInfo().putAll(
            mapOf(
                "Address" to nativeAdResponseModel.address,
                "Creative Id" to nativeAdResponse.adResponseInfo?.creativeId.orEmpty()
            )
        )
        // An address containing "!" requires creative enrichment before rendering
        val isLeadFlow = nativeAdResponseModel.address?.contains("!") ?: false
        val values = getConditionValues()
        // The lookup uses the address first and the configured fallback product otherwise, both
        // judged against the slot and container width. A null result means no view is added, and
        // the listener receives NoFallbackProduct.
        val template =
            templateManager.resolveTemplate(nativeAdResponseModel.address, nativeAdConfig.fallbackProduct, values)
        if (template == null) {
            adResponseListener.onOutcome(NoFallbackProduct.instance)
            return
        }
        val nativeAdTemplate = template.template
        // The lead flow runs in a fixed order: creative enrichment, feed enrichment, leadgen
        // template, political disclaimer check, then rendering on main. Each later step depends on
        // the enrichment model fetched first.
        if (isLeadFlow) {
            scope.launch(dispatchers.io) {
                val creativeId = nativeAdResponse.adResponseInfo?.creativeId.orEmpty()
                val creativeEnrichmentModel = loadCreativeEnrichment(creativeId)
                // A null here means the feed fetch failed and NoFallbackProduct has already been
                // reported, so the coroutine stops without rendering.
                nativeAdResponseModel =
                    resolveFeedNativeAd(creativeEnrichmentModel, nativeAdResponseModel) ?: return@launch
                // Any leadgen failure yields null, and the address-based template is then used
                // instead, as seen below.
                val leadgenTemplate = resolveLeadgenTemplate(
                    creativeEnrichmentModel,
                    placement = creativeId,
                    userIdentifier = nativeAdResponseModel.auctionId,
                    template = template,
                )
                // The arguments are passed as auction id then creative id. The callee maps them
                // back into the error's adAuctionId and creativeId fields. Only failure matters
                // here: the template it returns on success is not used.
                if (resolvePoliticalDisclaimer(creativeEnrichmentModel, nativeAdResponseModel.auctionId, creativeId).isFailure) {
                    return@launch
                }
                withContext(Dispatchers2.main) {
                    addNativeAdView(
                        nativeAdResponse,
                        nativeAdResponseModel,
                        leadgenTemplate ?: nativeAdTemplate,
                        null
                    )
                }
            }
        } else {
            // Renders synchronously on the caller's thread, with no enrichment.
            addNativeAdView(nativeAdResponse, nativeAdResponseModel, nativeAdTemplate, null)
        }
    }

    fun getDebugInfo(): MutableMap<String, String?> {
        return this.debugInfo
    }

    /**
     * An empty creative id is logged and yields null. Downstream, null means no feed, no leadgen
     * and no political disclaimer, so the base model and template are rendered unchanged.
     */
    private suspend fun loadCreativeEnrichment(creativeId: String): CreativeEnrichmentModel? {
        val creativeEnrichmentService = creativeEnrichmentService

        if (creativeId.isEmpty()) {
            Logger3.error(null, "creativeId was null or empty")
            return null
        }

        return requestSafely { creativeEnrichmentService.fetchEnrichment(creativeId) }
    }

    /**
     * Without a feed, the model is returned as is. With feed assets, each field takes the asset
     * value when present and keeps the original otherwise. Note the key mapping: "body" feeds
     * description and "description" feeds additionalDescription. In containerData, feed keys
     * override clashing ones: {"price":"1"} plus assets {"price":"2"} gives "2". If the fetch
     * yields nothing, NoFallbackProduct is reported on main and null is returned.
     */
    private suspend fun resolveFeedNativeAd(
        creativeEnrichmentModel: CreativeEnrichmentModel?,
        nativeAdResponseModel: NativeAdResponseModel,
    ): NativeAdResponseModel? {
        val feed = creativeEnrichmentModel?.feed
            ?: return nativeAdResponseModel

        val feedEnrichmentService = this.feedEnrichmentService
        val feedMapping = this.adConfig.nativeAdConfig.feedMapping

        val responseAssets = requestSafely { feedEnrichmentService.fetchEnrichment(feed, feedMapping) }

        return if (responseAssets != null) {
            val callToAction = getStringOrNull(responseAssets, "callToAction")
            NativeAdResponseModel(
                nativeAdConfig = nativeAdResponseModel.nativeAdConfig,
                title = getStringOrNull(responseAssets, "title") ?: nativeAdResponseModel.title,
                description = getStringOrNull(responseAssets, "body") ?: nativeAdResponseModel.description,
                additionalDescription = getStringOrNull(responseAssets, "description")
                    ?: nativeAdResponseModel.additionalDescription,
                imageUrl = getStringOrNull(responseAssets, "mainImageURL") ?: nativeAdResponseModel.imageUrl,
                iconUrl = getStringOrNull(responseAssets, "iconImageURL") ?: nativeAdResponseModel.iconUrl,
                vastTag = getStringOrNull(responseAssets, "videoTag") ?: nativeAdResponseModel.vastTag,
                sponsoredBy = getStringOrNull(responseAssets, "sponsorTitle") ?: nativeAdResponseModel.sponsoredBy,
                callToAction = if (callToAction != null) {
                    NativeAdResponseModel.parseCallToAction(callToAction, nativeAdResponseModel.nativeAdConfig)
                } else {
                    nativeAdResponseModel.callToAction
                },
                clickUrl = getStringOrNull(responseAssets, "clickUrl") ?: nativeAdResponseModel.clickUrl,
                privacyLink = getStringOrNull(responseAssets, "privacyLink") ?: nativeAdResponseModel.privacyLink,
                price = getStringOrNull(responseAssets, "price") ?: nativeAdResponseModel.price,
                salePrice = getStringOrNull(responseAssets, "salePrice") ?: nativeAdResponseModel.salePrice,
                dsaConfig = nativeAdResponseModel.dsaConfig,
                address = nativeAdResponseModel.address,
                auctionId = nativeAdResponseModel.auctionId,
                originalNativeResponse = responseAssets,
                containerData = JsonObject((nativeAdResponseModel.containerData ?: emptyMap()) + responseAssets),
            )
        } else {
            withContext(Dispatchers2.main) {
                adResponseListener.onOutcome(NoFallbackProduct.instance)
            }
            null
        }
    }

    /**
     * No leadgen config returns null silently. Otherwise the product name is looked up with no
     * fallback product. Only a Leadform with at least one nested model is accepted. A missing or
     * mismatched template is tracked as a LeadformError that names the address-based template, and
     * the method returns null.
     */
    private fun resolveLeadgenTemplate(
        creativeEnrichmentModel: CreativeEnrichmentModel?,
        placement: String?,
        userIdentifier: String?,
        template: NativeTemplate,
    ): NativeAdModel? {
        val leadgenConfig = creativeEnrichmentModel?.leadgen
            ?: return null

        val lookupResult = templateManager.resolveTemplate(
            leadgenConfig.productName,
            null,
            getConditionValues()
        )

        val nativeAdModelFromLookup = lookupResult?.template

        val errorType = when {
            nativeAdModelFromLookup == null ->
                TemplateError.MISSING_TEMPLATE

            nativeAdModelFromLookup is NativeAdModel.Leadform -> {
                if (nativeAdModelFromLookup.nativeAdModels.isEmpty()) {
                    TemplateError.TEMPLATE_ERROR
                } else {
                    null
                }
            }
            !(nativeAdModelFromLookup is NativeAdModel.Leadform) -> {
                TemplateError.TEMPLATE_ERROR
            }
            else -> null
        }
        errorType?.let { nonNullErrorType ->
            val adError = LeadformError(
                nonNullErrorType.description,
                placement.orEmpty(),
                userIdentifier.orEmpty(),
                template.name
            )
            errorReporter?.trackEvent(adError)

            return null
        }

        return nativeAdModelFromLookup
    }

    /**
     * Returns success(null) when there is no disclaimer config and success with the template when
     * the product resolves. Otherwise it tracks the error, reports PoliticalProductMissing on
     * main, and fails with a message naming the missing product.
     */
    private suspend fun resolvePoliticalDisclaimer(
        creativeEnrichmentModel: CreativeEnrichmentModel?,
        placement: String?,
        userIdentifier: String?,
    ): Result<NativeAdModel?> {
        val politicalConfig = creativeEnrichmentModel?.politicalAdDisclaimer
            ?: return Result.success(null)

        val selectedProductName = politicalConfig.product

        val serviceResult = templateManager.resolveTemplate(
            selectedProductName,
            null,
            getConditionValues()
        )

        val nativeAdModelFromLookup = serviceResult?.template
        if (nativeAdModelFromLookup != null) {
            return Result.success(nativeAdModelFromLookup)
        }
        val adError = PoliticalAdDisclaimerError(creativeId = userIdentifier.orEmpty(), adAuctionId = placement.orEmpty())
        errorReporter?.trackEvent(adError)
        withContext(Dispatchers2.main) {
            adResponseListener.onOutcome(PoliticalProductMissing.instance)
        }
        return Result.failure(IllegalStateException("${PoliticalProductMissing.instance}: ${politicalConfig.product}"))
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * The banner is made visible again on every layout pass.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        adView?.visibility = View.VISIBLE
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
        Logger3.debug("Xandr Ad Stopped")
        // Leaving the stopped state forces any fullscreen video in the banner to exit.
        adView?.exitFullscreenVideo()
    }

    override fun onPause(owner: LifecycleOwner) {
        Logger3.debug("Xandr Ad paused")
        adView?.activityOnPause()
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger3.debug("Xandr Ad resumed")
        adView?.activityOnResume()
    }

    /**
     * Tracking is unregistered before the banner is destroyed and its listener cleared. Removing
     * the observer last means no further lifecycle events reach this view.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        Logger3.debug("Xandr Ad Destroyed")
        NativeAdSDK.unRegisterTracking(adView)
        adView?.apply {
            destroy()
            setAdListener(null)
        }
        lifecycle.removeObserver(this)
    }
}
