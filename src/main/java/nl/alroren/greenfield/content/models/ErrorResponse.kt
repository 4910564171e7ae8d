/*
 * Describes an error reply as a type, an integer status, a title and an optional detail, each
 * mapped to the JSON field of the same name.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

data class ErrorResponse(
    @get:JsonProperty("type")
    @JsonProperty("type")
    val type: String,
    @get:JsonProperty("status")
    @JsonProperty("status")
    val status: Int,
    @get:JsonProperty("title")
    @JsonProperty("title")
    val title: String,
    @get:JsonProperty("detail")
    @JsonProperty("detail")
    val detail: String? = null,
)
