package app.ads3

import adview.AdContainerView
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.ads3.ScreenInfo as Dispatcher
import app.userprofile.UtilityHub
import app.ads3.ScreenHeight as TypedWrapper2
import ads.internal.DensityConverter
import java.lang.ref.WeakReference

/**
 * Watches the on-screen position of an ad container view while it scrolls. Once the view's top
 * is less than [topMarginDp] past the screen extent and its bottom is less than
 * [bottomMarginDp] above the top of the screen, the [onThresholdHit] callback fires once and
 * the scroll and attach listeners are removed.
 *
 * Usage: instantiate the class (it self-registers on the view and lifecycle); it cleans up
 * when the lifecycle reaches [onDestroy].
 */
class AdVisibilityObserver(
    adContainerView: AdContainerView,
    private val topMarginDp: Int,
    private val bottomMarginDp: Int,
    private val lifecycle: Lifecycle,
    private val onThresholdHit: () -> Unit,
) : ViewTreeObserver.OnScrollChangedListener, View.OnAttachStateChangeListener, DefaultLifecycleObserver {

    companion object {
        @JvmField
        val DEFAULT_CONFIG = UtilityHub(29)
    }

    private val dpPixelConverter = DensityConverter
    private val screenInfo = Dispatcher(TypedWrapper2(7))

    /**
     * Held weakly so the view is not kept alive by this observer.
     */
    private val viewRef = WeakReference(adContainerView)
    private var scrollObserver: ViewTreeObserver? = null
    private var thresholdHit = false

    init {
        viewRef.get()?.addOnAttachStateChangeListener(this)
        lifecycle.addObserver(this)
    }

    override fun onScrollChanged() {
        val view = viewRef.get() ?: return
        val location = intArrayOf(Int.MAX_VALUE, Int.MAX_VALUE)
        view.getLocationOnScreen(location)
        if (location[1] == 0) return

        val context = view.context
        val topMarginPx = dpPixelConverter.dpToPx(context, topMarginDp)
        val bottomMarginPx = dpPixelConverter.dpToPx(context, bottomMarginDp)
        val topWithinMargin =
            location[1] - screenInfo.secondary.value.toInt() < topMarginPx
        // With y = -500, height 400 and bottomMarginPx 150: 500 - 400 = 100 < 150, so true; at y =
        // -600 it is 200, false.
        val bottomWithinMargin = -location[1] - view.height < bottomMarginPx

        if (topWithinMargin && bottomWithinMargin) {
            viewRef.get()?.removeOnAttachStateChangeListener(this)
            scrollObserver?.removeOnScrollChangedListener(this)
            // The flag keeps the callback to one call even if a posted check runs after the
            // listeners are gone.
            if (!thresholdHit) {
                thresholdHit = true
                onThresholdHit()
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        // Kept so removal targets the same ViewTreeObserver the listener was added to.
        scrollObserver = viewRef.get()?.viewTreeObserver
        scrollObserver?.addOnScrollChangedListener(this)
        // Posted so a view already inside both margins fires without waiting for a scroll.
        viewRef.get()?.post { this.onScrollChanged() }
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Removing the attach listener here means a later reattach does not start watching again.
        viewRef.get()?.removeOnAttachStateChangeListener(this)
        scrollObserver?.removeOnScrollChangedListener(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        viewRef.get()?.removeOnAttachStateChangeListener(this)
        scrollObserver?.removeOnScrollChangedListener(this)
        viewRef.clear()
        lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
}
