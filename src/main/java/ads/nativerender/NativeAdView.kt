/*
 * Adapts a native ad response into the shared native ad controller. The banner view, UX,
 * interaction mode, domain, model, listeners and leadgen dispatcher pass straight to the
 * NativeAdController constructor, and a new BannerAdHelper is created for each instance as its
 * browser launcher.
 */
package ads.nativerender

import ads.internal.AdOutcomeListener
import ads.nativemodel.CarouselEventListener
import ads.nativemodel.NativeAdResponseModel
import ads.nativerender2.InteractionMode
import ads.nativerender2.NativeAdController
import ads.ux.AdUx
import app.analytics.AnalyticsHelper
import app.ads.banner.BannerAdHelper
import app.csm.Dispatcher
import be.pellatix.advertising.banner.nativerenderer.NativeAdBannerView
import com.appnexus.opensdk.NativeAdResponse

internal class NativeAdView internal constructor(
    private val response: NativeAdResponse?,
    private val mainView2: NativeAdBannerView,
    private val adResponseListener2: AdOutcomeListener,
    interactionMode: InteractionMode,
    domain: String?,
    nativeAdResponseModel: NativeAdResponseModel,
    ux: AdUx,
    carouselEventListener: CarouselEventListener,
    leadformState: Dispatcher,
) : NativeAdController(
    view = mainView2,
    ux = ux,
    interactionMode = interactionMode,
    domain = domain,
    model = nativeAdResponseModel,
    adOutcomeListener = adResponseListener2,
    carouselEventListener = carouselEventListener,
    leadgenDispatcher = leadformState,
    browserLauncher = BannerAdHelper(),
) {
    /**
     * The companion holds one AnalyticsHelper that every NativeAdView instance shares, created
     * when the companion is first accessed.
     */
    companion object {
        val FACTORY = AnalyticsHelper(18)
    }
}
