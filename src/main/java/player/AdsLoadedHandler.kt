package player

import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent

class AdsLoadedHandler(
	val session: AdVideoView
) : AdsLoader.AdsLoadedListener {
	/**
	 * Stores the manager on the session, where error mode 0 and AdEventHandler later read it.
	 */
	override fun onAdsManagerLoaded(adsManagerLoadedEvent: AdsManagerLoadedEvent) {
		// Ads were successfully loaded, so get the AdsManager instance. AdsManager has
		// events for ad playback and errors.
		session.adsManager = adsManagerLoadedEvent.adsManager
		// Attach event and error event listeners.
		session.adsManager?.addAdErrorListener(session.adErrorListener)
		// Both listeners are attached before init is called on the manager.
		session.adsManager?.addAdEventListener(session.adEventListener)
		val adsRenderingSettings = session.sdkFactory.createAdsRenderingSettings()
		// hide all ui elements.
		adsRenderingSettings.setUiElements(emptySet())
		// Initialize the ads manager.
		session.adsManager?.init(adsRenderingSettings)
	}
}
