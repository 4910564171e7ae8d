/*
 * Handles IMA ad errors by marking the ad paused, resuming content and reporting the error code;
 * mode 0 also discards the current ad break first.
 */
package player

import ads.internal.ImaError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent

class AdErrorHandler(
	val session: AdVideoView,
	val mode: Int
) : AdErrorEvent.AdErrorListener {
	override fun onAdError(event: AdErrorEvent) {
		when (mode) {
			0 -> {
				session.videoState.adPaused.value = true
				session.adsManager?.discardAdBreak()
				session.resumeContent()
				session.listener.onOutcome(ImaError(event.error.errorCodeNumber))
			}

			else -> {
				session.videoState.adPaused.value = true
				session.resumeContent()
				session.listener.onOutcome(ImaError(event.error.errorCodeNumber))
			}
		}
	}
}
