package app.dispatch

import ads.event.AdEventTracker
import ads.event.AdWebViewLoaded
import androidx.webkit.WebViewCompat
import app.ads.XandrAdListener

/**
 * The visual-state callback the Xandr listener posts on a banner's web view, of kind 21 (the only
 * kind its callers build): once the web view has drawn, the tracker counts the web view as loaded.
 * The R8-merged DispatchTask.kt (a library copy) names this kind without holding its body.
 */
class DispatchTask(private val tracker: AdEventTracker, @Suppress("UNUSED_PARAMETER") listener: XandrAdListener) :
    WebViewCompat.VisualStateCallback {
    override fun onComplete(requestId: Long) {
        tracker.track(AdWebViewLoaded())
    }
}
