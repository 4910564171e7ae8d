package decorator

import adview.AdContainerView
import android.view.View
import app.admodel.AdUx

/**
 * Shows or hides the container's title and status label as the slot's AdUx says and reserves the
 * ad view's height. The banner SDK's decorator; its body stood in the R8-merged CompatHelper of
 * classid/builtins (a library copy).
 */
class AdContainerViewDecorator {
    fun bindView(view: Any, adUx: AdUx, isLandscape: Boolean) {
        val adContainerView = view as AdContainerView
        adContainerView.titleTextView.visibility =
            if (adUx.titleStyle != null && !(isLandscape && adUx.titleStyle.hideForNativeAds)) View.VISIBLE else View.GONE
        val stateLabelTextView = adContainerView.stateLabelTextView
        stateLabelTextView.visibility = if (adUx.statusStyle == null) View.GONE else View.VISIBLE
        val resources = adContainerView.context.resources
        // Converts dp to px against the 160 dpi baseline, so 50 at 320 dpi gives 100. Integer
        // division truncates.
        val minimumHeight = (adUx.header.height * resources.getDisplayMetrics().densityDpi / 160)
        adContainerView.minimumHeight = minimumHeight
    }
}
