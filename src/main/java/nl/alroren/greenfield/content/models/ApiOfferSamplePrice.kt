/*
 * Jackson model of a was/now price pair with a currency. All three fields are nullable and default
 * to null, so any of them may be absent.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiOfferSamplePrice(
    @JsonProperty("was") @get:JsonProperty("was") val was: Int? = null,
    @JsonProperty("now") @get:JsonProperty("now") val now: Int? = null,
    @JsonProperty("currency") @get:JsonProperty("currency") val currency: String? = null
)
