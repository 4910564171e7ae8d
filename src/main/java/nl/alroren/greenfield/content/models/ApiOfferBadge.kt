/*
 * Holds an offer's badge text under the JSON key text.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiOfferBadge (
    @param:JsonProperty("text") @get:JsonProperty("text") val text: String
)
