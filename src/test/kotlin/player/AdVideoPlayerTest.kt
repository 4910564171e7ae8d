/*
 * Checks AdVideoPlayer by recording what a VideoAdPlayerCallback hears as short labels in a list,
 * then comparing that list. One case drives load, play, pause, play again and completion, and
 * checks the progress, the reset after completion and the view dropped by stop. The other hands a
 * prepared MediaPlayer to PreparedListener with mute on, then off.
 */
package player

import android.media.MediaPlayer
import android.widget.FrameLayout
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdVideoPlayerTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with an empty list; only
     * pause, resume, end, error and volume leave a label.
     */
    private val events = mutableListOf<String>()
    private val callback = object : VideoAdPlayerCallback {
        override fun onAdProgress(info: AdMediaInfo, update: VideoProgressUpdate) {}
        override fun onBuffering(info: AdMediaInfo) {}
        override fun onContentComplete() {}
        override fun onEnded(info: AdMediaInfo) { events += "ended" }
        override fun onError(info: AdMediaInfo) { events += "error" }
        override fun onLoaded(info: AdMediaInfo) {}
        override fun onPause(info: AdMediaInfo) { events += "pause" }
        override fun onPlay(info: AdMediaInfo) {}
        override fun onResume(info: AdMediaInfo) { events += "resume" }
        // The label carries the volume, so "volume 0" shows the player reported muting.
        override fun onVolumeChanged(info: AdMediaInfo, volume: Int) { events += "volume $volume" }
    }

    @Test
    fun callbackIsAddedOnceAndHearsPauseResumeAndEnd() {
        val player = AdVideoPlayer(FrameLayout(RuntimeEnvironment.getApplication()), PlayerState2())
        val ad = AdMediaInfo("https://ads.example/video.mp4")
        player.addCallback(callback)
        // The callback is added twice, yet the expected list holds each label once, so a repeated
        // add must not double the calls.
        player.addCallback(callback)
        // A dynamic proxy stands in for AdPodInfo; its handler answers null to every call.
        val podInfo = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AdPodInfo::class.java)) { _, _, _ -> null } as AdPodInfo
        player.loadAd(ad, podInfo)
        player.playAd(ad)
        player.pauseAd(ad)
        // Playing the same ad again after a pause is expected to reach the callback as "resume".
        player.playAd(ad)
        player.maxPosition = 1500
        // Progress is expected to report maxPosition: 1500 set gives 1500 ms.
        assertEquals(1500L, player.adProgress.currentTimeMs)
        CompletionListener(player, ad).onCompletion(null)
        assertEquals(listOf("pause", "resume", "ended"), events)
        // After completion the player is expected to reset maxPosition to 0 and forget the current
        // ad.
        assertEquals(0L, player.maxPosition)
        assertNull(player.currentAdMediaInfo)
        player.stopAd(ad)
        // Stopping the ad is expected to drop the video view.
        assertNull(player.videoView)
    }

    @Test
    fun preparedAdIsMutedOnlyWhileMuteIsOn() {
        val state = PlayerState2()
        val player = AdVideoPlayer(FrameLayout(RuntimeEnvironment.getApplication()), state)
        player.addCallback(callback)
        // The current ad is set directly rather than through loadAd, so only the prepared path
        // runs.
        player.currentAdMediaInfo = AdMediaInfo("https://ads.example/video.mp4")
        // The fixed 1000 ms duration and a start that does nothing keep this player off any real
        // media.
        val prepared = object : MediaPlayer() {
            override fun getDuration() = 1000
            override fun start() {}
        }
        PreparedListener(player).onPrepared(prepared)
        // A fresh PlayerState2 is expected to start muted, so the first prepare reports volume 0.
        assertEquals(listOf("volume 0"), events)
        events.clear()
        state.muted.value = false
        PreparedListener(player).onPrepared(prepared)
        // With mute off, the same prepare changes no volume and leaves no label.
        assertEquals(emptyList<String>(), events)
    }
}
