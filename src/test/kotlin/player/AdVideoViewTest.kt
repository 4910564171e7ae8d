/*
 * Drives AdVideoView's IMA listeners by hand with events built in place. A proxy AdsManager
 * records the name of each method the view calls on it, and an AdOutcomeListener collects each
 * outcome the view reports. The cases check the manager calls and outcomes after loaded, click and
 * progress events with autoplay, after loading with autoplay off and controls hidden, and after a
 * manager error.
 */
package player

import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener
import ads.internal.ImaAdEvent
import ads.internal.ImaError
import ads.internal.NoAdResponse
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.robolectric.RuntimeEnvironment
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdVideoViewTest {
    private val outcomes = mutableListOf<AdOutcome>()
    private val managerCalls = mutableListOf<String>()

    private fun session(autoPlay: Boolean): AdVideoView {
        val owner = object : LifecycleOwner {
            // The registry belongs to the anonymous owner and is never moved on, so it stays in
            // its INITIALIZED state.
            val registry = LifecycleRegistry(this)
            override val lifecycle get() = registry
        }
        val view = AdVideoView(RuntimeEnvironment.getApplication(), AdOutcomeListener { outcomes += it },
            PlayerState2(), "https://ads.test/vast", autoPlay, true, owner.lifecycle, false)
        // The manager is swapped in after construction, so every later call the view makes on it
        // lands in managerCalls; each call answers null.
        view.adsManager = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdsManager::class.java)) { _, m, _ ->
            managerCalls += m.name; null
        } as AdsManager
        return view
    }

    /**
     * Only the type is filled in: no ad and empty ad data.
     */
    private fun event(type: AdEvent.AdEventType) = object : AdEvent {
        override fun getType() = type
        override fun getAd() = null
        override fun getAdData() = emptyMap<String, String>()
    }

    @Test
    fun eventsStartTheAdAndReachTheListener() {
        val view = session(autoPlay = true)
        view.adEventListener.onAdEvent(event(AdEvent.AdEventType.LOADED))
        view.adEventListener.onAdEvent(event(AdEvent.AdEventType.CLICKED))
        view.adEventListener.onAdEvent(event(AdEvent.AdEventType.AD_PROGRESS))
        // Only the loaded event with autoplay on leads to a manager call, start; the click and
        // progress events make none.
        assertEquals(listOf("start"), managerCalls)
        assertEquals(false, view.videoState.adPaused.value)
        // The three events yield exactly two outcomes, in this order: the loaded event by name,
        // then NoAdResponse.
        assertEquals(listOf(ImaAdEvent("LOADED"), NoAdResponse), outcomes)
    }

    @Test
    fun withoutAutoplayHiddenControlsOnlyPrepare() {
        val view = session(autoPlay = false)
        // Controls are hidden before the ad loads; with autoplay off the view is then expected to
        // pause the manager and mark the ad paused.
        view.videoState.controlsVisible.value = false
        view.adEventListener.onAdEvent(event(AdEvent.AdEventType.LOADED))
        assertEquals(listOf("pause"), managerCalls)
        assertEquals(true, view.videoState.adPaused.value)
    }

    @Test
    fun managerErrorDiscardsTheBreakAndReportsTheCode() {
        val view = session(autoPlay = true)
        view.adErrorListener.onAdError(object : AdErrorEvent {
            // A play error with code VIDEO_PLAY_ERROR; its message is not checked.
            override fun getError() = AdError(AdError.AdErrorType.PLAY, AdError.AdErrorCode.VIDEO_PLAY_ERROR, "x")
            override fun getUserRequestContext() = null
        })
        assertEquals(listOf("discardAdBreak"), managerCalls)
        // The outcome carries the error code's number, not the error object.
        assertEquals(listOf(ImaError(AdError.AdErrorCode.VIDEO_PLAY_ERROR.errorNumber)), outcomes)
    }
}
