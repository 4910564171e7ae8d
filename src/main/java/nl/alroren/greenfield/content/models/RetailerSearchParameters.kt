package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/** Body of the retailer search; the page size. */
data class RetailerSearchParameters(
    @get:JsonProperty("size")
    @JsonProperty("size")
    val size: SearchSize,
)
