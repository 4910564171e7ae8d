/*
 * Brand metadata with a required name and an optional logo, each bound to its JSON name for
 * reading and writing.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class BrandViewMeta(
    @JsonProperty("name")
    @get:JsonProperty("name")
    val name: String,
    @JsonProperty("logo")
    @get:JsonProperty("logo")
    val logo: String? = null,
)
