// Stands for the banner ad SDK core's load pipeline around the app's files in ads/banner/init (the core
// is not in the tree and not served): LoadAd starts a slot's load (AdLoadCoroutine) in its owner's
// lifecycle scope and puts the chosen view into the container; AdRequestLoader runs loadAdProvider for
// one request; a session watches each request's outcomes (activeAds, observe); the disabled-ad manager
// and the dispatcher's strategy, state manager and listener are plain stand-ins.
package ads.banner.init

import ads.container.AdResponseListenerBroadcaster
import ads.container.AdResponseVisibilityListener
import adview.AdContainerView
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.adconfig2.AdConfig
import app.admodel.AlternativeConfigStrategy
import app.ads2.AdHolder
import app.compose.panels.DispatchLambda
import be.pellatix.advertising.banner.base.model.AlternativeAdMode
import be.pellatix.advertising.banner.base.model.AlternativeAdStrategy
import be.pellatix.advertising.banner.config.k_2
import consent.AdConsents
import host.HostProvider
import initconfig.consentsManagerOf
import initconfig.sdksInitializerOf
import injection.LazyDependency
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.galrelor.reclamefolderandroid.R

/** The alternatives' strategy when a config names none (the config service's defaults). */
private val defaultStrategy = AlternativeConfigStrategy(AlternativeAdMode.PARALLEL, 3000, AlternativeAdStrategy.PRIORITY)

/**
 * Loads [disposableAdConfig] for [layoutContainer]: a network may load once the privacy gate's
 * consent has reached the SDK's consents manager; the view the selection picks goes into the
 * container's ad layout.
 */
fun LoadAd(
    owner: BannerComponents,
    lifecycleOwner: LifecycleOwner,
    context: Context,
    disposableAdConfig: AdConfig,
    layoutContainer: AdContainerView,
    onAdViewRendered: AdResponseListenerBroadcaster,
) {
    val consentsManager = consentsManagerOf(owner)
    val visibilityListener = AdResponseVisibilityListener(layoutContainer, owner.adContainerViewDecorator, disposableAdConfig.adUx)
    lifecycleOwner.lifecycleScope.launch {
        val view = coroutineScope(
            AdLoadCoroutine(
                owner.performanceTrackerProvider,
                onAdViewRendered,
                owner.adDispatcher,
                lifecycleOwner,
                disposableAdConfig,
                AdHolder({ consentsManager?.consentProvider }) { consent: Any? -> AdConsents(consent != null, consent != null, consent != null) },
                disposableAdConfig.alternativeConfigStrategy ?: defaultStrategy,
                context,
                LazyDependency(sdksInitializerOf(owner)),
                DispatchLambda(owner, layoutContainer),
                visibilityListener,
            )
        )
        if (view != null) {
            (view.parent as? ViewGroup)?.removeView(view)
            view.id = R.id.adContainerAd
            layoutContainer.binding.layout.addView(view)
        }
    }
}

/** Loads one request of a slot through loadAdProvider; a new host provider holds the container. */
class AdRequestLoader(
    private val adRequestBuilder: AdFlowCoordinator,
    private val session: AdRequestSession,
    private val request: AdRequest,
    private val adManagerFactory: AdHolder<*>,
    @Suppress("unused") private val strategy: AlternativeConfigStrategy,
    private val lifecycleOwner: LifecycleOwner,
    private val context: Context,
    private val config: AdConfig,
    private val lazy: LazyDependency,
    private val adItemsListener: DispatchLambda,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadAdProvider(
            adRequestBuilder,
            session,
            request,
            adManagerFactory,
            lazy.get() as k_2,
            lifecycleOwner,
            context,
            config,
            { HostProvider().apply { container = adItemsListener.container } },
            adItemsListener,
        )
    }
}

/** The running watch of each request's view and outcomes. */
@Suppress("UNCHECKED_CAST")
val AdRequestSession.activeAds: MutableMap<ViewKey, Any>
    get() = requestStates as MutableMap<ViewKey, Any>

/** Hands each new outcome of [key] to the session's state, which the selection reads. */
suspend fun AdRequestSession.observe(key: ViewKey) {
    key.listener.responses.collect { responses ->
        stateFlow.update { DispatchedAdResponses(it.responses + (key to responses.toList())) }
    }
}

/** The manager of slots whose config is disabled: it loads nothing. */
class DeletionCreator {
    companion object
}

typealias DisabledAdvertisingManager = DeletionCreator

/** The dispatcher's strategy, state manager and listener factories: plain stand-ins. */
val AdStrategy: app.shared.IntentFactory = app.shared.IntentFactory(0)
val AdStateManager: sessionfactory.AdvertisingPolicy = sessionfactory.AdvertisingPolicy(0)
val AdDispatchListener: app.analytics.AnalyticsHelper = app.analytics.AnalyticsHelper(0)

/** The container came into the viewport: the SDK tells its response listener, which the app's listeners take no outcome for. */
@Suppress("UnusedReceiverParameter")
fun api.AdResponseListener.onThresholdHit() {}
