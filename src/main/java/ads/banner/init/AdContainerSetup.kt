/*
 * Sets up a banner container when invoked. It first attaches a viewport observer that reports to
 * the viewability listener. It then either builds a LoadAd right away or hands that step to a
 * second observer that uses the lazy-loading thresholds from the config. Being a () -> Unit, the
 * whole setup runs as one call, and each call creates new observers.
 */
package ads.banner.init

import app.adconfig2.AdConfig
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import api.AdResponseListener
import adview.AdContainerView
import ads.container.AdResponseListenerBroadcaster
import viewport.AdViewportObserver

internal class AdContainerSetup(
    private val owner: BannerComponents,
    private val lifecycleOwner: LifecycleOwner,
    private val adContainerView: AdContainerView,
    private val config: AdConfig,
    private val viewabilityListener: AdResponseListener,
    private val context: Context,
    private val adResponseHandler: AdResponseListenerBroadcaster,
) : () -> Unit {

    override fun invoke() {
        // This observer is created whether or not lazy loading is on and is never stored. It gets
        // 0 and 0 as its threshold arguments and forwards each hit to onThresholdHit.
        AdViewportObserver(
            adContainerView,
            0,
            0,
            lifecycleOwner.lifecycle,
        ) { viewabilityListener.onThresholdHit() }
        // The LoadAd construction is wrapped in a lambda so it can be run now or later. Nothing is
        // loaded until the lambda is called.
        val onAdViewRendered = {
            LoadAd(
                owner = owner,
                lifecycleOwner = lifecycleOwner,
                context = context,
                disposableAdConfig = config,
                layoutContainer = adContainerView,
                onAdViewRendered = adResponseHandler,
            )
        }
        if (config.lazyLoading.enabled) {
            // Defer loading until the container reaches the configured visibility threshold.
            AdViewportObserver(
                adContainerView,
                config.lazyLoading.visibilityThresholds,
                config.lazyLoading.visibilityThresholdPercent,
                lifecycleOwner.lifecycle,
            ) { onAdViewRendered() }
        } else {
            // With lazy loading off, the ad is built at once during invoke, with no visibility
            // check.
            onAdViewRendered()
        }
    }
}
