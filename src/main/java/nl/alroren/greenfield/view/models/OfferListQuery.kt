/*
 * Holds optional brand, retailer and aisle slugs, each defaulting to null and bound to its
 * snake_case JSON name for reading and writing.
 */
package nl.alroren.greenfield.view.models

import com.fasterxml.jackson.annotation.JsonProperty

data class OfferListQuery(
    @JsonProperty("brand_slug")
    @get:JsonProperty("brand_slug")
    val brandSlug: String? = null,
    @JsonProperty("retailer_slug")
    @get:JsonProperty("retailer_slug")
    val retailerSlug: String? = null,
    @JsonProperty("aisle_slug")
    @get:JsonProperty("aisle_slug")
    val aisleSlug: String? = null
)
