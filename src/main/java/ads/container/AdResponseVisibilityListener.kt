/*
 * Reacts to ad outcomes by changing the visibility of the container, its ad view and its state
 * label. A received ad or a size change shows the ad and hides the label, and a cached ad is
 * rebound through the decorator first. The first failure either collapses the container or hides
 * the ad and may show an error label.
 */
package ads.container

import android.view.View
import ads.internal.AdFailure
import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.AdSizeChanged
import adview.AdContainerView
import decorator.AdContainerViewDecorator as CompatHelper
import nl.galrelor.reclamefolderandroid.R
import ux.AdUx

class AdResponseVisibilityListener(
    private val adContainer: AdContainerView,
    private val adContainerViewDecorator: CompatHelper,
    private val adUx: AdUx,
) : AdOutcomeListener {

    companion object

    /**
     * Set on the first AdFailure and never reset, so this instance ignores every outcome that
     * comes after an error.
     */
    private var errorHandled = false

    override fun onOutcome(adResponse: AdOutcome) {
        val stateLabelTextView = adContainer.stateLabelTextView

        if (errorHandled.not()) {
            when (adResponse) {
                is AdReceived -> {
                    if (adResponse.isFromCache) {
                        adContainerViewDecorator.bindView(adContainer, adUx, true)
                    }

                    adContainer.ad?.visibility = View.VISIBLE
                    adContainer.visibility = View.VISIBLE
                    stateLabelTextView.visibility = View.INVISIBLE
                }

                is AdSizeChanged -> {
                    with(adContainerViewDecorator) {
                        // Header height in dp, converted to px
                        val headerHeightPx: Int = adContainer.getContext().let {
                            // Converts dp to px against the 160-dpi baseline: for example, 50 dp
                            // at 480 dpi gives 150 px, and integer division truncates any
                            // remainder.
                            val v = adUx.header.height  * it.getResources().displayMetrics.densityDpi / 160
                            v
                        }
                         // Adds the title's last measured height, which Android reports as 0 if
                         // the title has not been measured yet.
                         adContainer.setMinimumHeight(headerHeightPx + adContainer.titleTextView.measuredHeight)
                        adContainer.ad?.visibility = View.VISIBLE
                        adContainer.visibility = View.VISIBLE
                        stateLabelTextView.visibility = View.INVISIBLE
                    }
                }

                is AdFailure -> {
                    errorHandled = true

                    if (adUx.collapseOnError) {
                        adContainer.removeAllViews()
                        adContainer.visibility = View.GONE
                    } else {
                        adContainer.ad?.visibility = View.INVISIBLE

                        when {
                            // The label appears only when an error label is configured, but its
                            // text always comes from a fixed string resource rather than from
                            // errorLabel.
                            adContainer.adUx.errorLabel != null -> {
                                stateLabelTextView.visibility = View.VISIBLE
                                stateLabelTextView.text = stateLabelTextView.context.getText(R.string.loading_container_error_label_text)
                            }

                            else -> null
                        }
                    }
                }

                else -> {}
            }

        }
    }
}
