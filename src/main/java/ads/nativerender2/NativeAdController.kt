package ads.nativerender2

import android.content.Context
import actions.StorageAction
import ads.internal.AdOutcomeListener
import ads.internal.NoAdResponse
import ads.internal.UnhandledAdClick
import app.ads.banner.BannerAdHelper
import app.csm.Dispatcher
import app.util2.Logger3
import be.pellatix.advertising.banner.nativerenderer.e_2
import java.net.URI
import java.net.URISyntaxException
import nativemodel.CarouselEventListener
import nativemodel.NativeAdResponseModel
import ux.AdUx

/**
 * Base class for controllers that manage interaction with native ads.
 *
 * @param ux the ad configuration.
 * @param interactionMode the type of interaction for this ad.
 * @param nativeAdResponseModel the current [NativeAdResponseModel]
 * @param adResponseListener a listener to relay the ad responses to.
 * @param leadformState the holder of the leadform state.
 *
 */
abstract class NativeAdController(
    val mainView: e_2,
    private val ux: AdUx,
    private val interactionMode: InteractionMode,
    private val domain: String?,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adResponseListener: AdOutcomeListener,
    private val carouselEventListener: CarouselEventListener,
    private val leadformState: Dispatcher,
    private val browserLauncher: BannerAdHelper,
) {

    /**
     * Read and then cleared by the next CAROUSEL click.
     */
    var pendingCarouselIndex: Int? = null

    val deferredAction = (StorageAction(this, 23))

    fun onClick(context: Context, url: String, fallbackUrl: String?) {

        // Every click reports NoAdResponse first, before any mode-specific handling.
        adResponseListener.onOutcome(NoAdResponse)

        when (interactionMode) {
            InteractionMode.LEADFORM -> {
                leadformState.primary.value = true // show leadform on click

            }

            InteractionMode.CAROUSEL -> {
                // With no pending index, an index out of range, or an item URL that is null or
                // empty, the plain url is opened instead.
                val carouselIndex = pendingCarouselIndex
                val targetUrl = carouselIndex?.let {
                    val items = nativeAdResponseModel.carouselItems()
                    val item = items.getOrNull(it)
                    val itemUrl = item?.clickUrl
                    itemUrl
                }.takeIf {
                    it
                        ?.isNotEmpty() == true
                } ?: url

                // Cleared so a later click cannot reuse a stale carousel index.
                pendingCarouselIndex = null
                openLink(context, targetUrl, fallbackUrl)
            }

            InteractionMode.DEFAULT -> openLink(context, url, fallbackUrl)
            // This mode ignores the url argument and opens the model's clickUrl.
            InteractionMode.OVERLAY -> openLink(context, nativeAdResponseModel.clickUrl, fallbackUrl) // todo: could fallbackUrl be nulled here?
        }
    }

    private fun openLink(context: Context, url: String, fallbackUrl: String?) {
        /*
         * Determine where to open the URL based on the clickAction set in the ad's configuration.
         */
        when (ux.clickAction) {
            // For these actions, a URL whose domain matches domain is not opened here but reported
            // as UnhandledAdClick; any other URL opens outside the app.
            NativeAdClickAction.Overlay,
            NativeAdClickAction.LandingPage ->
                when {
                    // If no domain is transmitted along, or it doesn't match: open link outside the app
                    domain == null || extractDomain(url) != domain -> {
                        // The fallback is tried only when the first open returns false; the result
                        // of the second attempt is not checked.
                        if (browserLauncher.openUrlExternally(context, url).not() && fallbackUrl != null) {
                            browserLauncher.openUrlExternally(context, fallbackUrl)
                        }
                    }

                    else -> adResponseListener.onOutcome(UnhandledAdClick(url, fallbackUrl))
                }

            // No link is opened; handling the click is left to the listener.
            NativeAdClickAction.None -> {
                adResponseListener.onOutcome(UnhandledAdClick(url, fallbackUrl))
            }
        }
    }

    private fun extractDomain(url: String): String? {
        val extracted = try {
            val uri = URI(url)
            val hostParts = uri.host?.split(".")
            val host = hostParts
            when {
                host == null -> null
                host.size > 2 -> host.takeLast(2).joinToString(".")
                else -> host.joinToString(".")
            }
        } catch (e: URISyntaxException) {
            e.let {
                Logger3.e(it, "Failed to extract domain from URL: $url")
            }
            null
        }
        return extracted
    }
}
