/*
 * Carries one integer count, serialized under the key count.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiOfferCount (
    @param:JsonProperty("count") @get:JsonProperty("count") val count: Int
)
