/*
 * Carries the retailer slug of a retailer-page-view event under the "retailer_slug" key; equality
 * and hashing use only the slug, so the hash is the slug string's hash.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonProperty

data class EventRetailerPageView(
    @get:JsonProperty("retailer_slug") val retailerSlug: String
) : Event {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventRetailerPageView) return false
        if (retailerSlug != other.retailerSlug) return false
        return true
    }

    override fun hashCode(): Int {
        return retailerSlug.hashCode()
    }

    override fun toString(): String {
        return "EventRetailerPageView(retailerSlug=$retailerSlug)"
    }
}
