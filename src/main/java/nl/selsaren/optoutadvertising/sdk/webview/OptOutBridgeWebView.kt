/*
 * A WebView that shows one ad slot. configure sets the slot and a maximum pixel area, loadAd
 * fetches an ad and parks it as a pending load, and updateViewability renders that load once lazy
 * loading is ready. Rendering goes through loadHtml, which sizes the parent view and loads the
 * HTML behind an MRAID bridge prefix. When the page finishes, injected scripts then either fit the
 * ad into the area or report its rendered height. Custom params are buffered until configure and
 * afterwards go to the cached slot. configure must run before loadAd, and fields the load callback
 * and viewability updates share are guarded by lock.
 */
package nl.selsaren.optoutadvertising.sdk.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.util.AttributeSet
import android.util.Size
import android.webkit.WebView

import androidx.annotation.VisibleForTesting

import kotlin.math.min

import java.util.concurrent.atomic.AtomicBoolean

import nl.selsaren.optoutadvertising.sdk.AdResultHandler
import nl.selsaren.optoutadvertising.sdk.AdView
import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.config.AdSlot
import nl.selsaren.optoutadvertising.sdk.di.ServiceLocator
import nl.selsaren.optoutadvertising.sdk.events.EventLogger
import nl.selsaren.optoutadvertising.sdk.events.EventType
import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester
import nl.selsaren.optoutadvertising.sdk.usecase.Base64EncodeUseCase
import nl.selsaren.optoutadvertising.sdk.usecase.LoadAdUseCase
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidEvents
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidJavaScriptInterface
import nl.selsaren.optoutadvertising.sdk.webview.mraid.MraidState

class OptOutBridgeWebView
    /**
     * Generates a Java overload without attrs, which then defaults to null.
     */
    @JvmOverloads
    internal constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : WebView(context, attrs), AdView {
        // Set by a successful loadAd, run by updateViewability, and cleared by reset and by the
        // load itself.
        @Volatile
        internal var pendingAdLoad: FutureAdLoad? = null

        // Read in onPageFinished to choose between reporting the rendered height and resizing the
        // ad to fit.
        @Volatile
        private var placementAdSize: PlacementAdSize? = null

        @Volatile
        private var initialized = false

        @Volatile
        override var parentAdView: OptOutAdView? = null

        @Volatile
        private var adSlot: AdSlot? = null

        // Maximum ad area in pixels, already clamped to the screen by configure; code reading it
        // falls back to 1x1 while it is null.
        @Volatile
        internal var size: Size? = null

        // Only invoked in the no-scaling path of onPageFinished.
        @Volatile
        private var heightChangedListener: ((height: Int) -> Unit)? = null

        // Filled asynchronously from init; until it arrives, onPageFinished skips the sizing
        // scripts and just shows the view.
        private var jsFunctions: String? = null

        private val lock: Any = Any()

        // Also read by the MRAID interface through isViewableCallback.
        private val viewable: AtomicBoolean = AtomicBoolean(false)

        // Buffers custom params until configure copies them into the slot, preserving insertion
        // order.
        @Volatile
        private var params = linkedMapOf<String, String>()

        @VisibleForTesting
        internal val loadAdUseCase: LoadAdUseCase = ServiceLocator.getLoadAdUseCase(context, readAsset("gambling.js"))

        private val base64EncodeUseCase: Base64EncodeUseCase by lazy { Base64EncodeUseCase() }
        private val optOutWebChromeClient: OptOutWebChromeClient by lazy {
            OptOutWebChromeClient { message -> logError(message) }
        }
        private val optOutWebViewClient: OptOutWebViewClient by lazy {
            OptOutWebViewClient(
                context = context,
                doOnPageLoad = { onPageLoad() },
                doOnPageFinished = { onPageFinished() },
                doOnContentClicked = { url -> onContentClicked(url) },
                doOnError = { message -> logError(message) },
            )
        }

        @VisibleForTesting
        internal val eventLogger: EventLogger = EventLogger(NetworkDataRequester)

        private val mraidInterface: MraidJavaScriptInterface =
            MraidJavaScriptInterface(
                context = context,
                adsRepository = ServiceLocator.getAdsRepository(context),
                eventLogger = eventLogger,
                isViewableCallback = { viewable.get() }
            )

        private val currentAdSlot: AdSlot
            get() {
                // Throws IllegalStateException until a configure overload has run.
                val configuredAdSlot = adSlot ?: error("Ad slot not set. Did you call ::configure?")
                // Re-read from the ads cache on every access, using the configured slot's adSlot
                // value as key.
                return ServiceLocator.adsCache.getAdSlot(configuredAdSlot.adSlot)
            }

        /**
         * Scales the parent view to the ad and loads the ad HTML.
         */
        fun loadHtml(
            width: Int,
            height: Int,
            html: String,
            noScaling: Boolean,
        ) {
            // Worked example: with a 320x500 max size and a 300x600 ad, proposedScale is 500/600 ≈
            // 0.83 and maxScale is 320/300 ≈ 1.07. The smaller value wins, so the parent becomes
            // 500 high and 320 wide.
            val maxSize = size ?: Size(1, 1)

            if (!noScaling) {
                // Stays hidden until onPageFinished makes it visible again.
                setVisibility(GONE)
                val proposedScale = maxSize.height / height.toFloat()
                val maxScale = maxSize.width / width.toFloat()
                val scale = min(proposedScale, maxScale)
                parentAdView?.layoutParams?.height = (scale * height.toFloat()).toInt()
            } else {
                setVisibility(VISIBLE)
                // Without scaling, the parent takes the full max height; onPageFinished later
                // reports the real rendered height to the listener.
                parentAdView?.layoutParams?.height = maxSize.height
            }

            parentAdView?.layoutParams?.width = maxSize.width

            // Points window.mraid at the object registered as "mraidoptout" in initSettings before
            // any of the ad's own script runs.
            val htmlString = "<script>window.mraid = mraidoptout;</script>" + html
            // loadData is told the data is base64, so the use case's output must be base64 text.
            loadData(base64EncodeUseCase.invoke(htmlString), "text/html; charset=utf-8", "base64")
        }

        init {
            if (Build.VERSION.SDK_INT >= 28) Handler.createAsync(webViewLooper) else Handler()
            // The callback may arrive after a page has already finished; that page then gets no
            // sizing scripts.
            ServiceLocator.getJsFunctions(context) { functions ->
                jsFunctions = functions
            }
        }

        private fun logError(message: String) {
            eventLogger.logEvent(EventType.ERROR, message)
        }

        private fun onContentClicked(url: String) {
            mraidInterface.open(url)
        }

        private fun onPageLoad() {
            mraidInterface.state = MraidState.LOADING
        }

        private fun onPageFinished() {
            mraidInterface.state = MraidState.DEFAULT
            // margins.js is injected before the fetched functions, which may rely on it.
            evaluateJavascript(readAsset("margins.js"), null)
            val functions = jsFunctions
            if (functions != null) {
                evaluateJavascript(functions, null)
                if (placementAdSize?.noScaling == true) {
                    evaluateJavascript("setMetaScale()", null)
                    // The result comes back as a JSON string such as "250.5", which becomes 250. A
                    // null or non-numeric result leaves the listener uncalled.
                    evaluateJavascript("getRenderedHeight()") { renderedHeight ->
                        renderedHeight?.toFloatOrNull()?.let { heightChangedListener?.invoke(it.toInt()) }
                    }
                } else {
                    val maxSize = size ?: Size(1, 1)
                    // Passes the max area, then the ad's own size, to the page script that fits
                    // the ad.
                    evaluateJavascript(
                        "resizeAdToFit(${maxSize.width}, ${maxSize.height}, " +
                            "${placementAdSize?.size?.width}, ${placementAdSize?.size?.height})",
                        null
                    )
                    setVisibility(VISIBLE)
                    setBackgroundColor(0x00000000)
                }
            } else {
                setVisibility(VISIBLE)
            }
            // Route mraid event listeners through the native interface
            evaluateJavascript(
                "mraid = mraidoptout;\nmraid.addEventListener = (name, fun) => { \nif (typeof fun == 'function') {\nlet funName =  'OOSDK_' + fun.toString().replace(/\\W+/g, '');\nfunName = funName.substring(0,255);\nwindow[funName] = fun.bind(window);\nwindow.mraid.addCustomEventListener(name, funName);\n }  \n };\n mraid.removeEventListener = (name, fun) => {\n let funName = 'OOSDK_' + fun.toString().replace(/\\W+/g, '');\n funName = funName.substring(0,255);\n window.mraid.removeCustomEventListener(name, funName);\n };\n ",
                null
            )
            // The shim above names each callback 'OOSDK_' plus its source text with non-word
            // characters stripped, cut to 255 characters. This lets removeEventListener, given the
            // same function, find the same name. This line then publishes the patched object as
            // window.mraid.
            evaluateJavascript("window.mraid = mraid;", null)
        }

        override fun addCustomParam(
            key: String,
            value: String,
        ) {
            // Before configure, params are buffered in the local map; afterwards they go straight
            // to the cached slot.
            synchronized(lock) {
                if (adSlot == null) {
                    params[key] = value
                } else {
                    ServiceLocator.adsCache.getAdSlot(currentAdSlot.adSlot).updateWithParams(mapOf(key to value))
                }
            }
        }

        @VisibleForTesting
        internal fun readAsset(fileName: String): String =
            resources.assets.open(fileName).bufferedReader().use { br ->
                br.readText()
            }

        /**
         * Resets the viewability and pending load state.
         */
        private fun reset() {
            synchronized(lock) {
                // Clearing viewable means the next updateViewability(true) fires a ViewableChange
                // again. Clearing pendingAdLoad drops any load queued by an earlier response.
                viewable.set(false)
                placementAdSize = null
                pendingAdLoad = null
            }
        }

        override fun computeScroll() {
        }

        fun updateViewability(
            isViewable: Boolean,
            isLazyLoadReady: Boolean,
        ) {
            // Listeners are notified only on a real change, each called by its registered name
            // with true or false.
            if (viewable.get() != isViewable) {
                viewable.set(isViewable)
                mraidInterface.getListenersFor(MraidEvents.ViewableChange).forEach { name ->
                    evaluateJavascript("$name($isViewable)", null)
                }
            }

            if (isLazyLoadReady) {
                synchronized(lock) {
                    // Runs under lock so it cannot race with loadAd's callback replacing the
                    // pending load. NetworkAdLoad nulls the field first, so repeated calls render
                    // once.
                    pendingAdLoad?.loadAd()
                }
            }
        }

        override fun configure(
            adSlot: AdSlot,
            maxSize: Size,
        ) {
            reset()
            synchronized(lock) {
                this@OptOutBridgeWebView.adSlot = adSlot
                // Example: a 2000x300 max size on a 1080-pixel-wide screen becomes 1080x300.
                this@OptOutBridgeWebView.size =
                    Size(
                        min(maxSize.width, Resources.getSystem().displayMetrics.widthPixels),
                        min(maxSize.height, Resources.getSystem().displayMetrics.heightPixels)
                    )
                // Flushes params buffered by addCustomParam before this call, then empties the
                // buffer.
                adSlot.updateWithParams(params)
                params.clear()
            }
        }

        override fun configure(adSlot: AdSlot) {
            reset()
            synchronized(lock) {
                this@OptOutBridgeWebView.adSlot = adSlot
                // A parent with zero width or height counts as unmeasured, so the bound falls back
                // to Int.MAX_VALUE and the size becomes the full screen size.
                this@OptOutBridgeWebView.size =
                    Size(
                        min(parentAdView?.takeUnless { it.height == 0 || it.width == 0 }?.width ?: Int.MAX_VALUE, Resources.getSystem().displayMetrics.widthPixels),
                        min(parentAdView?.takeUnless { it.height == 0 || it.width == 0 }?.height ?: Int.MAX_VALUE, Resources.getSystem().displayMetrics.heightPixels)
                    )
                adSlot.updateWithParams(params)
                params.clear()
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun initSettings() {
            setBackgroundColor(0x00000000)
            val websettings = this.settings
            websettings.run {
                // JavaScript is needed for the MRAID bridge and the injected sizing scripts.
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
            }

            webChromeClient = optOutWebChromeClient
            webViewClient = optOutWebViewClient

            // The name must match the "mraidoptout" that loadHtml and onPageFinished assign to
            // window.mraid.
            addJavascriptInterface(mraidInterface, "mraidoptout")

            if (0 != (context.getApplicationInfo().flags and ApplicationInfo.FLAG_DEBUGGABLE)) {
                // This static switch turns on remote debugging for every WebView in the process,
                // and only in debuggable builds.
                setWebContentsDebuggingEnabled(true)
            }

            initialized = true
        }

        override fun loadAd(adResultHandler: AdResultHandler?) {
            println("Adslot: $currentAdSlot loadAd()")

            reset()

            // Settings are applied here too, so loading works before the view is attached to a
            // window.
            if (!initialized) {
                initSettings()
            }

            if (currentAdSlot is AdSlot.Debug) {
                // Debug slots skip the network and render the bundled ad.html at 300x600 with
                // scaling.
                loadHtml(300, 600, readAsset("ad.html"), false)
            } else {
                // Both outcomes call adResultHandler, if one is given, from inside the use case's
                // callback.
                loadAdUseCase.execute(currentAdSlot) { result ->
                    val response = result.getOrElse {
                        // A failed load blanks the view, shrinks its parent to one pixel and hides it.
                        loadUrl("about:blank")
                        parentAdView?.layoutParams?.height = 1
                        parentAdView?.layoutParams?.width = 1
                        visibility = GONE
                        adResultHandler?.onFailure(it)
                        return@execute
                    }
                    // The lock keeps pendingAdLoad and placementAdSize consistent for
                    // updateViewability and onPageFinished.
                    synchronized(lock) {
                        // Rendering waits for updateViewability, but onSuccess fires as soon as
                        // the response arrives. The page scales the ad to the placement's size.
                        pendingAdLoad = NetworkAdLoad(this, response)
                        placementAdSize = PlacementAdSize(AdSize(response.width, response.height), response.optOutExt.noScaling)
                    }
                    adResultHandler?.onSuccess(response)
                }
            }
        }

        override fun onAttachedToWindow() {
            super.onAttachedToWindow()
            // Runs on every attach, reassigning the clients and the JavaScript interface each
            // time.
            initSettings()
        }

        // Scrolling is disabled.
        override fun scrollTo(
            x: Int,
            y: Int,
        ) = Unit

        // Over-scrolling is disabled.
        final override fun overScrollBy(
            deltaX: Int,
            deltaY: Int,
            scrollX: Int,
            scrollY: Int,
            scrollRangeX: Int,
            scrollRangeY: Int,
            maxOverScrollX: Int,
            maxOverScrollY: Int,
            isTouchEvent: Boolean,
        ) = false

        override fun removeCustomParam(key: String) {
            // Mirrors addCustomParam: before configure it edits the buffer, afterwards the cached
            // slot.
            synchronized(lock) {
                if (adSlot == null) {
                    params.remove(key)
                } else {
                    ServiceLocator.adsCache.getAdSlot(currentAdSlot.adSlot).removeParam(key)
                }
            }
        }

        override fun setOnHeightChangedListener(listener: ((Int) -> Unit)?) {
            // Passing null removes the listener.
            heightChangedListener = listener
        }

        internal companion object {
            private const val defaultValue: Int = 0
        }
    }
