/*
 * Implements the IMA VideoAdPlayer on a VideoView added to the container: loadAd creates the view
 * in LOADED state, playAd attaches media listeners or resumes, and pauseAd and stopAd cancel the
 * 100 ms progress timer. playerState decides what playAd does, and callbacks registered through
 * addCallback are notified on pause and resume. Progress reports never move backward, because
 * maxPosition keeps the highest position seen.
 */
package player

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.VideoView
import app.util2.Logger3
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.Timer
import java.util.concurrent.CopyOnWriteArrayList

class AdVideoPlayer(
	val adVideoContainer: FrameLayout,
	@JvmField val videoState: PlayerState2
) : VideoAdPlayer {
	val audioManager by lazy { adVideoContainer.context.getSystemService(Context.AUDIO_SERVICE) as AudioManager }
	var videoView: VideoView? = null
	@JvmField var mediaPlayer: MediaPlayer? = null
	val context: Context = adVideoContainer.context
	var progressTimer: Timer? = null
	@JvmField val callbacks = CopyOnWriteArrayList<VideoAdPlayerCallback>()
	@JvmField var duration = 0
	var playerState = PlayerState.IDLE
	@JvmField var maxPosition: Long = 0
	@JvmField var currentAdMediaInfo: AdMediaInfo? = null

	/**
	 * Gives up audio focus (AUDIOFOCUS_NONE on the view) while controls are visible or autoplay is
	 * set; otherwise requests full focus.
	 */
	fun updateAudioFocus() {
		if (videoView == null)
			return
		if (videoState.controlsVisible.value || videoState.autoPlay.value)
			videoView?.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
		else
			audioManager.requestAudioFocus(AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).build())
	}

	override fun addCallback(callback: VideoAdPlayerCallback) {
		// Duplicates are rejected, so each callback is notified once per event.
		if (callbacks.contains(callback)) {
			Logger3.error(null, "The callback provided is already added. Not adding it again.")
			return
		}
		callbacks.add(callback)
	}

	override fun getAdProgress(): VideoProgressUpdate {
		var playerPosition: Long = 0

		// A failed read falls back to 0, which then reports maxPosition; for example, readings of
		// 1200 then 900 both report 1200.
		try {
			playerPosition = videoView?.currentPosition?.toLong() ?: 0
		} catch (e: Exception) {
		}
		if (playerPosition > maxPosition) {
			maxPosition = playerPosition
			return VideoProgressUpdate(playerPosition, duration.toLong())
		}
		return VideoProgressUpdate(maxPosition, duration.toLong())
	}

	/**
	 * Example: volume 7 of max 15 gives 700 / 15 = 46 by integer division.
	 */
	override fun getVolume(): Int {
		// Volume as a percentage of the maximum stream volume
		return (audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100).div(
			audioManager.getStreamMaxVolume(
				AudioManager.STREAM_MUSIC
			)
		)
	}

	override fun loadAd(adMediaInfo: AdMediaInfo, podInfo: AdPodInfo) {
		val videoView = VideoView(context).apply {
			layoutParams = FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER
			)
			setVideoURI(Uri.parse(adMediaInfo.url))
		}
		this.videoView = videoView
		// Index 0 puts the video behind any other children of the container.
		adVideoContainer.addView(videoView, 0)
		playerState = PlayerState.LOADED

		currentAdMediaInfo = adMediaInfo
		updateAudioFocus()
	}

	override fun pauseAd(adMediaInfo: AdMediaInfo) {
		videoView?.apply {
			pause()
		}
		playerState = PlayerState.PAUSED
		for (callback in callbacks) {
			callback.onPause(adMediaInfo)
		}
		progressTimer?.apply {
			cancel()
			progressTimer = null
		}
	}

	override fun playAd(adMediaInfo: AdMediaInfo) {
		// IDLE only starts the progress timer; LOADED wires the prepared, completion and error
		// listeners; PAUSED restarts the view and notifies callbacks. Every state ends as PLAYING,
		// even IDLE.
		when (playerState) {
			PlayerState.IDLE -> {
				//Do nothing.
			}

			PlayerState.LOADED -> {
				// Add the media player callbacks.
				updateAudioFocus()
				videoView?.apply {
					setOnPreparedListener(PreparedListener(this@AdVideoPlayer))
					setOnCompletionListener(CompletionListener(this@AdVideoPlayer, adMediaInfo))
					setOnErrorListener(ErrorListener(this@AdVideoPlayer, adMediaInfo))
				}
			}

			PlayerState.PLAYING -> {
			}

			PlayerState.PAUSED -> {
				updateAudioFocus()
				videoView?.start()
				// Notify our callbacks that we are resuming the ad.
				for (callback in callbacks) {
					callback.onResume(adMediaInfo)
				}
			}
		}

		// At most one timer exists at a time; pauseAd and stopAd cancel and null it, so the next
		// playAd creates a fresh one polling every 100 ms after a 100 ms delay.
		if (progressTimer == null) {
			progressTimer = Timer()
			progressTimer?.schedule(ProgressTask(this, adMediaInfo), 100, 100)
		}
		playerState = PlayerState.PLAYING
	}

	override fun release() {
		callbacks.clear()
	}

	override fun removeCallback(callback: VideoAdPlayerCallback) {
		callbacks.remove(callback)
	}

	/**
	 * Returns to IDLE with no view, so a new loadAd is needed before playAd can attach listeners
	 * again.
	 */
	override fun stopAd(info: AdMediaInfo) {
		progressTimer?.apply {
			cancel()
			progressTimer = null
		}

		videoView?.stopPlayback()
		adVideoContainer.removeView(videoView)
		videoView = null
		playerState = PlayerState.IDLE
	}

	companion object
}
