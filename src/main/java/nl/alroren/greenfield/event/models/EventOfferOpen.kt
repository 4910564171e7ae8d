/*
 * Carries the offer id of an offer-open event under the "offer_id" key; it equals another
 * offer-open only with the same id, and never an offer-click.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonProperty

data class EventOfferOpen(
    @get:JsonProperty("offer_id") val offerId: String
) : Event {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventOfferOpen) return false
        if (offerId != other.offerId) return false
        return true
    }

    override fun hashCode(): Int {
        return offerId.hashCode()
    }

    override fun toString(): String {
        return "EventOfferOpen(offerId=$offerId)"
    }
}
