/*
 * Reports lead-form call-to-action clicks to an optional tracker. The current page comes from the
 * dispatcher's snapshot state, and the index, title and body are mutable fields the caller sets
 * before the click.
 */
package app.ads

import ad.tracking.AdvertisingTracker
import ad.tracking.LeadformClick
import app.csm.Dispatcher
import nativead.AdInteraction
import nativead.LeadformEvents
import snapshot.SnapshotState

class LeadformAdTracker(val leadformState: Dispatcher, val interactionListener: AdvertisingTracker?) : LeadformEvents {
    var index: Int = 0
    var title = ""
    var body = ""

    /**
     * The secondary state must be a SnapshotState, or the cast fails; with no interactionListener
     * nothing is built or sent.
     */
    fun trackCtaClick(ctaText: String, adInteraction: AdInteraction) {
        interactionListener?.trackEvent(
            LeadformClick(
                (leadformState.secondary as SnapshotState).currentPage(),
                index,
                title,
                body,
                ctaText,
                adInteraction.value
            )
        )
    }
}
