/*
 * Each event is sent as its type's text plus message on a new thread, so logEvent returns at once.
 */
package nl.selsaren.optoutadvertising.sdk.events

import nl.selsaren.optoutadvertising.sdk.network.NetworkDataRequester

class EventLogger(
    private val networkDataRequester: NetworkDataRequester
) {

    fun logEvent(type: EventType, message: String) {
        Thread {
            networkDataRequester.logEvent(type.toString(), message)
        }
            .start()
    }
}
