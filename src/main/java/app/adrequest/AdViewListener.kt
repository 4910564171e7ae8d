/*
 * Listens to an AdManagerAdView and adds view-specific work before or instead of delegating to an
 * AdEventForwarder. A failed load logs, tells the view handler and then forwards. An impression
 * forwards and is also recorded by the optional tracker. A successful load is not forwarded: it
 * renders the view through AdViewRenderer, which receives the outcome listener. The view is held
 * weakly, so a collected view only skips the view steps.
 */
package app.adrequest

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdView
import app.util2.Logger3
import ads.dfp.DfpAdLoadedHandler
import ads.event.AdEventTracker
import ads.event.AdImpression
import ads.internal.AdOutcomeListener
import ads.internal.AdViewRenderer
import ads.view.AdViewHandler
import java.lang.ref.WeakReference

class AdViewListener(
    private val weakAdView: WeakReference<AdManagerAdView>,
    private val dfpAdLoadedHandler: DfpAdLoadedHandler,
    private val listener: AdOutcomeListener,
    private val delegationAdListener: AdEventForwarder,
    private val impressionTracker: AdEventTracker?
) : AdListener() {
    override fun onAdClicked() = delegationAdListener.onAdClicked()

    override fun onAdClosed() = delegationAdListener.onAdClosed()

    fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Logger3.error(null , "onAdFailedToLoad : " + loadAdError)
        // When the weak reference has been cleared, the view handler is skipped but the failure is
        // still forwarded.
        weakAdView.get()?.let {
            dfpAdLoadedHandler.viewHandler.onAdViewFailed(it)
        }
        delegationAdListener.onAdFailedToLoad(loadAdError)
    }

    override fun onAdImpression() {
        delegationAdListener.onAdImpression()
        impressionTracker?.track(AdImpression())
    }

    override fun onAdLoaded() {
        weakAdView.get()?.let {
            // A null ad size renders with width and height 0.
            AdViewRenderer.renderWithDefaults(
                dfpAdLoadedHandler,
                it,
                listener,
                null,
                it.adSize?.width?: 0,
                it.adSize?.height ?: 0,
                4,
            )
        }
    }

    companion object Companion { }

    /** Play services ads 19.0.1 reports a failure by its error code. */
    override fun onAdFailedToLoad(errorCode: Int) = onAdFailedToLoad(LoadAdError(errorCode))

    override fun onAdOpened() = delegationAdListener.onAdOpened()
}
