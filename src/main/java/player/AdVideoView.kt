package player

import ads.internal.AdOutcomeListener
import android.content.Context
import android.graphics.Rect
import android.widget.FrameLayout
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import kotlinx.coroutines.Job

/**
 * The IMA session of one video ad: it loads the VAST tag, holds the ads manager once it is loaded
 * (AdsLoadedHandler), and plays the ad through AdVideoPlayer in contentView, which AdEventHandler
 * adds to this view when the ad break starts.
 */
class AdVideoView(
    context: Context,
    val listener: AdOutcomeListener,
    val videoState: PlayerState2,
    private val adTag: String,
    autoPlay: Boolean,
    private val muted: Boolean,
    private val lifecycle: Lifecycle,
    private val inspectionMode: Boolean,
) : FrameLayout(context), LifecycleEventObserver {
    val autoPlayEnabled = autoPlay
    /** Set when the user asked for the ad before it had loaded. */
    var playAfterLoad = false
    var tapJob: Job? = null
    var adsManager: AdsManager? = null
    private var adsLoader: AdsLoader? = null
    val sdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()
    val adErrorListener = AdErrorHandler(this, 0)
    val adEventListener = AdEventHandler(this)
    val contentView = FrameLayout(context)
    val videoAdPlayer = AdVideoPlayer(contentView, videoState)

    init {
        if (!inspectionMode) lifecycle.addObserver(this)
    }

    /** Requests the ad once; previews (inspection mode) request nothing. */
    fun loadAd() {
        if (inspectionMode || adsLoader != null) return
        val container = ImaSdkFactory.createAdDisplayContainer(contentView, videoAdPlayer)
        val loader = sdkFactory.createAdsLoader(context, sdkFactory.createImaSdkSettings(), container)
        // Loader errors come before any ads manager exists, so there is no ad break to discard.
        loader.addAdErrorListener(AdErrorHandler(this, 1))
        loader.addAdsLoadedListener(AdsLoadedHandler(this))
        loader.requestAds(sdkFactory.createAdsRequest().apply {
            adTagUrl = adTag
            setAdWillAutoPlay(autoPlayEnabled)
            setAdWillPlayMuted(muted)
        })
        adsLoader = loader
    }

    /** Plays the loaded ad; with autoplay the manager was already started on LOADED. */
    fun startAd() {
        videoState.adPaused.value = false
        if (!autoPlayEnabled) adsManager?.start()
        videoState.playCallback?.invoke()
    }

    /** Keeps the loaded ad paused until it is played. */
    fun prepareAd() {
        videoState.adPaused.value = true
        adsManager?.pause()
    }

    fun resumeContent() {
        videoState.paused.value = false
    }

    fun onAllAdsCompleted() {
        videoState.completed.value = true
        videoState.ended.value = true
        adsManager?.destroy()
        adsManager = null
        videoState.endCallback?.invoke()
    }

    /** Pauses the ad while its layout is out of the window and resumes it when it is back. */
    fun onPositioned(coordinates: LayoutCoordinates, state: PlayerState2) {
        val visible = coordinates.isAttached && getGlobalVisibleRect(Rect())
        if (state.fullscreen.value == visible) return
        state.fullscreen.value = visible
        if (!visible) adsManager?.pause() else if (!state.adPaused.value) adsManager?.resume()
    }

    fun release(state: PlayerState2) {
        tapJob?.cancel()
        lifecycle.removeObserver(this)
        adsManager?.destroy()
        adsManager = null
        adsLoader?.release()
        adsLoader = null
        videoAdPlayer.release()
        state.currentAd.value = null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> adsManager?.pause()
            Lifecycle.Event.ON_RESUME -> if (!videoState.adPaused.value) adsManager?.resume()
            Lifecycle.Event.ON_DESTROY -> release(videoState)
            else -> {}
        }
    }
}

/** Ends the tap that showed the controls (see AdEventHandler, TAPPED). */
fun hideControlsAfterDelay(session: AdVideoView) {
    session.videoState.seeking.value = false
}
