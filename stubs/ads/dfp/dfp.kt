// Stands for the banner ad SDK core's handler of a loaded Google Ad Manager ad (the core is not in the
// tree), which the SDK also names visibility.VisibilityTracker: a loaded ad is reported as received,
// with its size when known; a failed view is hidden.
package ads.dfp

import ads.event.AdEventTracker
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.AdSizeChanged
import ads.internal.AdViewRenderer
import ads.view.AdViewHandler
import android.view.View

class DfpAdLoadedHandler(val enabled: Boolean, val tracker: AdEventTracker?) : AdViewRenderer {
    val viewHandler: AdViewHandler = AdViewHandler()

    override fun render(view: View?, outcomeListener: AdOutcomeListener, title: String?, description: String?, titleStringResId: Int?, descriptionStringResId: Int?) {
        outcomeListener.onOutcome(AdReceived(title, false))
        if (titleStringResId != null && descriptionStringResId != null && titleStringResId > 0 && descriptionStringResId > 0) {
            outcomeListener.onOutcome(AdSizeChanged(titleStringResId, descriptionStringResId))
        }
    }
}
