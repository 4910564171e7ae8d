/*
 * Badge text, bound to JSON key "text" when reading and writing.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ApiBadge(
    @param:JsonProperty("text") @get:JsonProperty("text") val text: String,
)
