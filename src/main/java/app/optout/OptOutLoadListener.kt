package app.optout

import ads.event.AdEventTracker
import ads.event.AdLoaded
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.AdSizeChanged
import ads.internal.ErrorMessage2
import nl.selsaren.optoutadvertising.sdk.AdResultHandler
import nl.selsaren.optoutadvertising.sdk.OptOutAdView
import nl.selsaren.optoutadvertising.sdk.network.AdResponse

/**
 * Reports an opt-out ad's load of slot [slotId] to the listener: a served ad as received with its
 * size, a failure with its message; the tracker (when set) counts a loaded ad.
 */
class OptOutLoadListener(
    private val slotId: String,
    @Suppress("unused") private val view: OptOutAdView,
    private val listener: AdOutcomeListener,
    private val tracker: AdEventTracker?,
) : AdResultHandler {
    override fun onSuccess(adResponse: AdResponse) {
        tracker?.track(AdLoaded(slotId))
        listener.onOutcome(AdReceived(null, false))
        listener.onOutcome(AdSizeChanged(adResponse.width, adResponse.height))
    }

    override fun onFailure(exception: Throwable) {
        listener.onOutcome(ErrorMessage2("The opt-out ad of $slotId failed to load: ${exception.message}"))
    }
}
