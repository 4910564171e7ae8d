/*
 * Translates AppNexus SDK ad callbacks into outcomes on one AdOutcomeListener. Banner and lazy
 * loads share handleAdLoaded, which passes the creative id and size to the loaded-ad handler and
 * may register a WebView visual-state callback. Native loads pass only the creative id, then hand
 * the response to the native view handler. Request failures map SDK result codes to specific
 * failure outcomes. Clicks with a URL are routed to the listener or to an external browser,
 * depending on the configured click mode.
 */
package app.ads

import ads.event.AdEventTracker
import ads.event.AdImpression
import ads.internal.AdLoadFailure
import ads.internal.AdOutcomeListener
import ads.internal.InternalError
import ads.internal.InvalidRequest
import ads.internal.NetworkError
import ads.internal.NoAdResponse
import ads.internal.NoFill
import ads.internal.OverlayOpened
import ads.internal.UnhandledAdClick
import ads.nativerender.XandrAdView
import app.ads.banner.BannerAdHelper
import app.dispatch.DispatchTask
import app.net.source.XandrAdLoadedHandler
import app.ui2.FeatureFlags
import app.webview.boundary.VisualStateCallback
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import config.AdConfig
import config.ClickBehavior
import android.webkit.WebView

class XandrAdListener(
    val listener: AdOutcomeListener,
    val adConfig: AdConfig,
    val xandrAdLoadedHandler: XandrAdLoadedHandler,
    val xandrNativeAdHandler: XandrAdView,
    val impressionListener: AdEventTracker?,
    val browserLauncher: BannerAdHelper
) : AdListener {

    fun handleAdLoaded(adView: AdView) {
        val creativeId = adView.adResponseInfo.creativeId
        val height = adView.creativeHeight
        val width = adView.creativeWidth
        // Width is passed before height, the reverse of the order they are read, and the fourth
        // argument is null for these loads.
        xandrAdLoadedHandler.handleLoadedAd(
            adView,
            listener,
            creativeId,
            null,
            width,
            height
        )
        // Visual-state tracking needs all four of these: a BannerAdView, an impression tracker, a
        // WebView as first child and the VISUAL_STATE_CALLBACK flag; if any is missing, the load
        // ends after the handler call.
        if (adView is BannerAdView) {
            impressionListener?.let {
                val webView = adView.getChildAt(0) as? WebView
                if (webView != null && FeatureFlags.isEnabled("VISUAL_STATE_CALLBACK")) {
                    // The task gets the tracker and this listener, and the WebView invokes it when
                    // its visual state for that request id is ready.
                    val callback = DispatchTask(it, this)
                    // 123 is the request id handed back when the visual state is ready
                    webView.postVisualStateCallback(
                        123L,
                        VisualStateCallback(callback)
                    )
                }
            }
        }
    }

    override fun onAdClicked(adView: AdView) {
        listener.onOutcome(NoAdResponse)
    }

    override fun onAdCollapsed(adView: AdView) {}

    override fun onAdExpanded(adView: AdView) {
        listener.onOutcome(OverlayOpened.instance)
    }

    override fun onAdImpression(adView: AdView) {
        impressionListener?.track(AdImpression())
        // The tracker records the impression before the listener is told.
        listener.onOutcome(ads.internal.ImpressionRecorded)
    }

    override fun onAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {
        // Any code matching none of the four constants becomes an AdLoadFailure whose message ends
        // with that numeric code.
        val fail = when (resultCode.code) {
            ResultCode.INTERNAL_ERROR -> InternalError.instance
            ResultCode.INVALID_REQUEST -> InvalidRequest.instance
            ResultCode.NETWORK_ERROR -> NetworkError.instance
            ResultCode.UNABLE_TO_FILL -> NoFill.instance
            else -> AdLoadFailure("Some unknown failure happened while loading the ad. The error code is: ${resultCode.code}")
        }
        listener.onOutcome(fail)
    }

    /**
     * Lazy loads take exactly the same path as ordinary loads.
     */
    override fun onLazyAdLoaded(adView: AdView) {
        handleAdLoaded(adView)
    }

    override fun onAdClicked(adView: AdView, url: String) {
        val outcome = NoAdResponse
        listener.onOutcome(outcome)
        // In LISTENER mode the URL goes back as an UnhandledAdClick and no browser opens; every
        // other mode opens it externally using the ad view's context.
        when (adConfig.clickBehavior.mode) {
            ClickBehavior.Mode.LISTENER -> listener.onOutcome(
                UnhandledAdClick(
                    url,
                    null
                )
            )
            else -> {
                val context = adView.context
                browserLauncher.openUrlExternally(context, url)
            }
        }
    }

    override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {
        val creativeId = nativeAdResponse.adResponseInfo.creativeId
        // Native loads pass no view and no size, and the native handler receives the response only
        // after this call returns.
        xandrAdLoadedHandler.handleLoadedAd(
            null,
            listener,
            creativeId,
            null
        )
        xandrNativeAdHandler.handleNativeAdResponse(nativeAdResponse)
    }
}
