// Stands for the banner ad SDK core's handler of a loaded Xandr ad (the core is not in the tree), which the
// SDK also names viewability.ViewabilityMonitor, and which the ad container holds for its two-finger
// debug gesture: a loaded ad is reported as received, with its size when known; a two-finger hold of
// two seconds marks the gesture as triggered and tells the container's gesture observer.
package app.net.source

import ads.event.AdEventTracker
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.AdSizeChanged
import ads.internal.AdViewRenderer
import android.os.Handler
import android.os.Looper
import android.view.View
import app.datastore.TouchGestureObserver

class XandrAdLoadedHandler private constructor(
    val gestureObserver: TouchGestureObserver,
    val tracker: AdEventTracker?,
) : AdViewRenderer {
    constructor(gestureObserver: TouchGestureObserver) : this(gestureObserver, null)

    constructor(viewability: Any?, tracker: AdEventTracker?, viewabilityConfig: Any?, viewabilityStore: Any?) :
        this(TouchGestureObserver(0, false), tracker)

    var triggered: Boolean = false

    val handler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }

    val triggerRunnable: Lazy<Runnable> = lazy {
        Runnable {
            triggered = true
            gestureObserver.onGesture()
        }
    }

    /** A native ad's image has loaded: its viewability tracking may start (the tracker counts the load). */
    fun onAdLoaded(context: android.content.Context, view: View) {
        tracker?.track(ads.event.AdLoaded(null))
    }

    fun handleLoadedAd(adView: View?, listener: AdOutcomeListener, creativeId: String?, description: String?, width: Int? = null, height: Int? = null) =
        render(adView, listener, creativeId, description, width, height)

    override fun render(view: View?, outcomeListener: AdOutcomeListener, title: String?, description: String?, titleStringResId: Int?, descriptionStringResId: Int?) {
        outcomeListener.onOutcome(AdReceived(title, false))
        if (titleStringResId != null && descriptionStringResId != null && titleStringResId > 0 && descriptionStringResId > 0) {
            outcomeListener.onOutcome(AdSizeChanged(titleStringResId, descriptionStringResId))
        }
    }
}
