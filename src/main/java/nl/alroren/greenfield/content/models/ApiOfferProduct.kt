/*
 * Describes one product inside an offer as Jackson binds it from snake_case JSON keys, including
 * nested lists of resources and taxonomies.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Product id, title, resources and taxonomies are non-null with no default. Description, url and
 * both prices default to null when the key is absent. Prices are Int, so they hold only whole
 * numbers.
 */
data class ApiOfferProduct(
    @JsonProperty("product_id") @get:JsonProperty("product_id") val productId: String,
    @JsonProperty("title") @get:JsonProperty("title") val title: String,
    @JsonProperty("description") @get:JsonProperty("description") val description: String? = null,
    @JsonProperty("resources") @get:JsonProperty("resources") val resources: List<ApiResources>,
    @JsonProperty("url") @get:JsonProperty("url") val url: String? = null,
    @JsonProperty("regular_price") @get:JsonProperty("regular_price") val regularPrice: Int? = null,
    @JsonProperty("discount_price") @get:JsonProperty("discount_price") val discountPrice: Int? = null,
    @JsonProperty("taxonomies") @get:JsonProperty("taxonomies") val taxonomies: List<ApiProductTaxonomy>,
)
