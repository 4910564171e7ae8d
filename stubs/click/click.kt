// Stands for the banner ad SDK core's click handling of a native ad (the core is not in the tree): a
// button click is reported to the outcome listener as a click, and its URL (the clicked carousel item's,
// or the ad's click URL) goes to the listener (click behaviour LISTENER) or to the browser; the lead form
// buttons open, page and close the form; the DSA label opens the ad's privacy link.
package click

import ads.internal.AdOutcomeListener
import ads.internal.NoAdResponse
import ads.internal.UnhandledAdClick
import ads.model.NativeAdResponseModel
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import app.folders2.ClickHandler
import be.pellatix.advertising.banner.nativerenderer.NativeAdModel
import com.appnexus.opensdk.NativeAdResponse
import config.ClickBehavior
import interaction.InteractionMode
import nativead.CarouselEventListener
import state.LeadformState

class NativeAdClickHandler(
    val nativeAdResponse: NativeAdResponse?,
    val view: View,
    private val adResponseListener: AdOutcomeListener,
    private val clickType: InteractionMode,
    private val adUnitId: String?,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val clickBehavior: ClickBehavior,
    private val carouselEventListener: CarouselEventListener,
    private val leadformState: LeadformState,
) : ClickHandler {
    /** The slides clicked in the carousel, in order. */
    override val clickEvents: MutableList<Int> = ArrayList()

    override fun onButtonClick(context: Context, model: NativeAdModel, label: String, parentElementId: Int?) {
        adResponseListener.onOutcome(NoAdResponse)
        when (clickType) {
            InteractionMode.LEADFORM -> leadformState.goToPage(0)
            else -> {
                if (parentElementId != null) {
                    clickEvents.add(parentElementId)
                    carouselEventListener.onSlideClick(parentElementId)
                }
                val url = parentElementId?.let { nativeAdResponseModel.ads.getOrNull(it)?.displayUrl } ?: nativeAdResponseModel.clickUrl
                open(context, url)
            }
        }
    }

    override fun handleLeadformClose(label: String) {
        leadformState.visible.value = false
    }

    override fun openDsaInformation(context: Context) {
        nativeAdResponseModel.privacyLink?.let { open(context, it) }
    }

    private fun open(context: Context, url: String) {
        if (url.isEmpty()) return
        if (clickBehavior.mode == ClickBehavior.Mode.LISTENER) {
            adResponseListener.onOutcome(UnhandledAdClick(url, null))
        } else {
            runCatching {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}

/** What the native view builds its click handler from: the Xandr view's native params. */
typealias NativeAdClickHandlerFactory = ads.nativerender.NativeAdParams
