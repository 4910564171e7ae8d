/*
 * Wraps one required SearchSize under the JSON key size.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class InspirationPageSearchParameters(
    @get:JsonProperty("size")
    @JsonProperty("size")
    val size: SearchSize,
)
