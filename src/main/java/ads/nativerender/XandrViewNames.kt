package ads.nativerender

import adview.AdContainerView
import app.analytics.AnalyticsHelper

/** The container's width in dp, as the Xandr view reads it for template conditions. */
fun AdContainerView.getWidthDp(): Int = widthDp

/** The click handler the Xandr view's native params hold: the SDK's factory of native click handlers (an R8-merged helper of no kind of its own). */
object XandrNativeAdClickHandler {
    val factory: AnalyticsHelper = AnalyticsHelper()
}
