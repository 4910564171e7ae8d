/*
 * Turns IMA ad events into state changes on the shared AdVideoView: starting or preparing loaded
 * ads, toggling controls on tap, moving the content view in when content pauses and resuming it
 * afterward. A second pass maps playback milestones to AdPlaybackEvent names and reports them to
 * the session listener, so LOADED, PAUSED and RESUMED both change state and get reported.
 */
package player

import android.view.View
import android.view.ViewGroup
import ads.internal.ImaAdEvent
import ads.internal.NoAdResponse
import com.google.ads.interactivemedia.v3.api.AdEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.AdPlaybackEvent

class AdEventHandler(
	val session: AdVideoView,
) : AdEvent.AdEventListener {
	override fun onAdEvent(event: AdEvent) {
		val listener = session.listener
		val videoState = session.videoState
		when (event.type) {
			AdEvent.AdEventType.LOADED -> {
				if (session.autoPlayEnabled)
					session.adsManager?.start()
				// Starts the ad when controls are visible and either autoplay or playAfterLoad is
				// set; otherwise only prepares it, even though adsManager.start() above has
				// already run when autoplay is on.
				if (session.autoPlayEnabled && videoState.controlsVisible.value
					||
					session.playAfterLoad && videoState.controlsVisible.value
				) {
					session.startAd()
				} else
					session.prepareAd()
			}

			AdEvent.AdEventType.RESUMED -> {
				videoState.autoPlay.value = false
			}

			AdEvent.AdEventType.PAUSED -> {
				videoState.autoPlay.value = true
			}

			// Each tap flips seeking; turning it on cancels any pending job and schedules
			// hideControlsAfterDelay 3000 ms later on the main thread.
			AdEvent.AdEventType.TAPPED -> {
				videoState.seeking.value = !videoState.seeking.value
				if (videoState.seeking.value) {
					session.tapJob?.cancel()
					session.tapJob = CoroutineScope(Dispatchers.Main).launch {
						withContext(Dispatchers.IO) {
							delay(3000)
							withContext(Dispatchers.Main) {
								hideControlsAfterDelay(session)
							}
						}
					}
				}
				// User tapped the view: toggle controls and reset visibility task
			}

			AdEvent.AdEventType.CLICKED -> {
				listener.onOutcome(NoAdResponse)
			}

			// Detaches the content view from its current parent first, because Android refuses to
			// add a view that already has a parent.
			AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
				val view: View = session.contentView
				val parent = view.parent
				if (parent is ViewGroup) {
					parent.removeView(view)
				}

				session.addView(view)
				videoState.paused.value = true
				videoState.completed.value = false
			}

			AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
				session.resumeContent()
			}

			AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
				session.onAllAdsCompleted()
			}

			else -> {}
		}

		val trackEventType: AdPlaybackEvent? = when (event.type) {
			AdEvent.AdEventType.LOADED -> {
				AdPlaybackEvent.LOADED
			}

			AdEvent.AdEventType.STARTED -> {
				AdPlaybackEvent.STARTED
			}

			AdEvent.AdEventType.FIRST_QUARTILE -> {
				AdPlaybackEvent.FIRST_QUARTILE
			}

			AdEvent.AdEventType.MIDPOINT -> {
				AdPlaybackEvent.MIDPOINT
			}

			AdEvent.AdEventType.THIRD_QUARTILE -> {
				AdPlaybackEvent.THIRD_QUARTILE
			}

			AdEvent.AdEventType.COMPLETED -> {
				AdPlaybackEvent.COMPLETED
			}

			AdEvent.AdEventType.PAUSED -> {
				AdPlaybackEvent.PAUSED
			}

			AdEvent.AdEventType.RESUMED -> {
				AdPlaybackEvent.RESUMED
			}

			else -> null
		}

		trackEventType?.let {
			listener.onOutcome(ImaAdEvent(it.name))
		}
	}
}
