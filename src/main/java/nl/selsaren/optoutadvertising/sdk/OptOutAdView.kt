/*
 * Wraps an OptOutBridgeWebView, obtained lazily through OptOutBridgeViewFinder, in a frame layout
 * and keeps it told where the ad sits relative to the screen. Configuration, ad loading and custom
 * params go straight to that web view. Layout listeners and visibility callbacks update one shared
 * visibility record under a lock, and each update ends by pushing two flags to the web view:
 * viewable, and within lazy-load bounds. Configure and loadAd clear the record first, and a
 * successful load starts a fresh measurement.
 */
package nl.selsaren.optoutadvertising.sdk

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.network.AdResponse
import nl.selsaren.optoutadvertising.sdk.webview.OptOutBridgeWebView

class OptOutAdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), AdView {

    /**
     * The finder runs only on the first access of wrappedAdView, after init has inflated the
     * layout; a null result makes that getter throw through the non-null assertion.
     */
    private val webViewLazy = lazy(OptOutBridgeViewFinder(this))

    private val wrappedAdView: OptOutBridgeWebView
        get() = webViewLazy.value!!

    /**
     * Read once per instance; zero turns off the extended lazy-load band in refreshVisibility.
     */
    private val lazyloadOffset = OptOutAdvertising.lazyloadOffset

    /**
     * Guards visibilityStatus, which layout callbacks, visibility callbacks and the reset path all
     * replace by copy.
     */
    private val visibilityLock = Any()

    private var visibilityStatus = VisibilityStatus(false, false, false)

    /**
     * Both listeners rerun the full measurement, so a layout pass in the tree or a change to this
     * view's bounds refreshes the pushed flags.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener { refreshVisibility() }

    private val layoutChangeListener =
        View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> refreshVisibility() }

    override var parentAdView: OptOutAdView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.opt_out_ad_view, this, true)
        parentAdView = this
    }

    /**
     * Recomputes all three flags and pushes them. Example with a 500 px offset on a 2000 px tall
     * screen: the band spans y from -500 to 2500, so an off-screen view at y 2300 with height 300
     * covers 2300 to 2600 and counts as within bounds. Rect.intersects needs real overlap, so a
     * view starting exactly at 2500 does not count.
     */
    internal fun refreshVisibility() {
        val displayFrame = Rect()
        synchronized(visibilityLock) {
            visibilityStatus = visibilityStatus.copy(
                isOnScreen = getGlobalVisibleRect(displayFrame),
                isWindowActive = visibility == View.VISIBLE && windowVisibility == View.VISIBLE
            )

            // With an offset and the view off screen, its screen rectangle is tested against the
            // display grown by the offset above and below; otherwise the lazy-load flag just
            // copies the on-screen flag.
            if (lazyloadOffset != 0 && !visibilityStatus.isOnScreen) {
                (context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
                    .let {
                        val displayMetrics = DisplayMetrics()
                        it.defaultDisplay.getMetrics(displayMetrics)
                        val screenWidth = displayMetrics.widthPixels
                        val screenHeight = displayMetrics.heightPixels

                        val viewLocationOnScreen = IntArray(2).also { x -> getLocationOnScreen(x) }

                        Rect(
                            viewLocationOnScreen[0],
                            viewLocationOnScreen[1],
                            viewLocationOnScreen[0] + width,
                            viewLocationOnScreen[1] + height
                        ).let { viewRect ->
                            Rect(0, 0 - lazyloadOffset.toInt(), screenWidth, screenHeight + lazyloadOffset.toInt()).also {
                                visibilityStatus = visibilityStatus.copy(isWithinLazyloadBounds = Rect.intersects(it, viewRect))
                            }
                        }
                    }
            } else {
                visibilityStatus = visibilityStatus.copy(isWithinLazyloadBounds = visibilityStatus.isOnScreen)
            }
            pushViewability()
        }
    }

    internal fun resetVisibilityStatus() {
        synchronized(visibilityLock) {
            visibilityStatus = VisibilityStatus(false, false, false)
        }
    }

    /**
     * Viewable needs an active window and some part on screen; the lazy-load flag needs an active
     * window and a position inside the band.
     */
    internal fun pushViewability() {
        wrappedAdView.updateViewability(
            visibilityStatus.isWindowActive && visibilityStatus.isOnScreen,
            visibilityStatus.isWindowActive && visibilityStatus.isWithinLazyloadBounds
        )
    }

    /**
     * Adds a custom param to the next requests.
     *
     * @param key The key of the param to add.
     * @param value The value of the param to add.
     */
    override fun addCustomParam(key: String, value: String) {
        wrappedAdView.addCustomParam(key, value)
    }

    /**
     * Configures the wrapped WebView for the use of [adSlot].
     *
     * @param adSlot [AdSlot] that needs to be configured.
     */
    override fun configure(adSlot: AdSlot) {
        // Cleared so flags measured for an earlier slot do not linger into the next push.
        resetVisibilityStatus()
        wrappedAdView.configure(adSlot)
        // Set after configuring, pointing the web view back at this wrapper.
        wrappedAdView.parentAdView = this
    }

    override fun configure(adSlot: AdSlot, maxSize: Size) {
        resetVisibilityStatus()
        wrappedAdView.configure(adSlot, maxSize)
        wrappedAdView.parentAdView = this
    }

    override fun loadAd(adResultHandler: AdResultHandler?) {
        resetVisibilityStatus()

        // The caller's success handler runs first, then a fresh measurement sends the current
        // flags; failures are only forwarded.
        wrappedAdView.loadAd(object : AdResultHandler {
            override fun onSuccess(adResponse: AdResponse) {
                adResultHandler?.onSuccess(adResponse)
                refreshVisibility()
            }

            override fun onFailure(exception: Throwable) {
                adResultHandler?.onFailure(exception)
            }
        })
    }

    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each listener is removed before it is added, so repeated attaches never register it
        // twice; the isAlive check skips an observer that is no longer usable.
        viewTreeObserver.takeUnless { !it.isAlive }?.apply {
            removeOnGlobalLayoutListener(globalLayoutListener)
            addOnGlobalLayoutListener(globalLayoutListener)
        }

        removeOnLayoutChangeListener(layoutChangeListener)
        addOnLayoutChangeListener(layoutChangeListener)
    }

    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.takeUnless { !it.isAlive }?.apply {
            removeOnGlobalLayoutListener(globalLayoutListener)
        }
        removeOnLayoutChangeListener(layoutChangeListener)
    }

    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        synchronized(visibilityLock) {
            // The parameter is the new visibility of changedView, which may be an ancestor. Only
            // the window flag changes here; the on-screen flags keep their last values.
            visibilityStatus = visibilityStatus.copy(isWindowActive = visibility == View.VISIBLE && windowVisibility == View.VISIBLE)
            pushViewability()
        }
    }

    final override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        synchronized(visibilityLock) {
            // The new window visibility is combined with this view's own visibility.
            visibilityStatus = visibilityStatus.copy(isWindowActive = visibility == View.VISIBLE && this.visibility == View.VISIBLE)
            pushViewability()
        }
    }

    /**
     * Removes a custom param from the next requests.
     *
     * @param key The key of the param to remove.
     */
    override fun removeCustomParam(key: String) {
        wrappedAdView.removeCustomParam(key)
    }

    override fun setOnHeightChangedListener(listener: ((newHeight: Int) -> Unit)?) {
        wrappedAdView.setOnHeightChangedListener(listener)
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
