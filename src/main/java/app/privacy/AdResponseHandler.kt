/*
 * Routes each ad outcome to one of four callbacks given at construction, after logging it; the
 * handler keeps no state.
 */
package app.privacy

import ads.ToggleStateAction
import ads.internal.AdFailure
import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener
import ads.internal.AdReceived
import ads.internal.AdSizeChanged
import ads.internal.NoAdResponse
import logging.Logger2
import app.home.ValueChangeAction

class AdResponseHandler(
    private val onNoAdAction: ValueChangeAction,
    private val onUrlAdAction: (Any?) -> Any?,
    private val onCustomAdAction: ToggleStateAction,
    private val onSizeAction: (Int?, Int?) -> Unit,
) : AdOutcomeListener {

    override fun onOutcome(adResponse: AdOutcome) {
        Logger2.instance.verbose("onAdResponse: $adResponse")
        when (adResponse) {
            // NoAdResponse is matched by equality and the others by type; a failure calls
            // onCustomAdAction with no details, and the value onUrlAdAction returns is dropped.
            NoAdResponse -> onNoAdAction()
            is AdFailure -> onCustomAdAction()
            is AdReceived -> onUrlAdAction(adResponse.creativeId)
            is AdSizeChanged -> onSizeAction(adResponse.width, adResponse.height)
        }
    }
}
