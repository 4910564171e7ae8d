/*
 * Gives the offer-list block type its JSON string, and fromValue maps exactly that string back, or
 * returns null otherwise.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonValue

enum class BlockOfferListType(@JsonValue val value: String) {
    OFFER_LIST("offer-list");

    companion object {
        private val mapping = entries.associateBy { it.value }
        fun fromValue(value: String) = mapping[value]
    }
}
