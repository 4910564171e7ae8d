/*
 * Lists the event kinds, each written as its string value; fromValue looks a string up in a
 * prebuilt map and returns null for unknown strings.
 */
package nl.alroren.greenfield.event.models

import com.fasterxml.jackson.annotation.JsonValue

enum class EventType(@field:JsonValue val value: String) {
    RETAILER_PAGE_VIEW("retailer-page-view"),
    OFFER_OPEN("offer-open"),
    OFFER_CLICK("offer-click");

    companion object {
        private val mapping = entries.associateBy(EventType::value)
        fun fromValue(value: String) = mapping[value]
    }
}
