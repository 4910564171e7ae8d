/*
 * Forwards each ad outcome to every listener in the public, mutable list, in insertion order;
 * duplicate entries are notified once per entry.
 */
package ads.container

import ads.internal.AdOutcome
import ads.internal.AdOutcomeListener

class AdResponseListenerBroadcaster: AdOutcomeListener {

    companion object

    val listeners = ArrayList<AdOutcomeListener>()

    override fun onOutcome(adResponse: AdOutcome) {
        listeners.forEach { listener ->
            listener.onOutcome(adResponse)
        }
    }

}
