/*
 * Bundles filters for an offer search: a required size plus optional after, retailer, brand,
 * taxonomy-list, week-number and aisle values, with snake_case JSON keys mapped to camelCase
 * properties.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every filter except size defaults to null, so a caller names only the ones it needs, e.g.
 * OfferSearchParameters(size, brandSlug = x).
 */
data class OfferSearchParameters(
    @get:JsonProperty("size")
    @JsonProperty("size")
    val size: SearchSize,
    @get:JsonProperty("after")
    @JsonProperty("after")
    val after: String? = null,
    @get:JsonProperty("retailer_slug")
    @JsonProperty("retailer_slug")
    val retailerSlug: String? = null,
    @get:JsonProperty("brand_slug")
    @JsonProperty("brand_slug")
    val brandSlug: String? = null,
    @get:JsonProperty("product_taxonomies")
    @JsonProperty("product_taxonomies")
    val productTaxonomies: List<Int>? = null,
    @get:JsonProperty("weeknumber")
    @JsonProperty("weeknumber")
    val weeknumber: Int? = null,
    @get:JsonProperty("aisle_slug")
    @JsonProperty("aisle_slug")
    val aisleSlug: String? = null,
)
