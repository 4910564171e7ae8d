/*
 * Jackson model of a product that renames snake_case product_id to productId. It nests a list of
 * ApiResources, and each entry holds six sized strings.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * productId, title and resources are non-null with no default. description, url and price are
 * nullable and default to null.
 */
data class ApiProduct(
    @JsonProperty("product_id") @get:JsonProperty("product_id") val productId: String,
    @JsonProperty("title") @get:JsonProperty("title") val title: String,
    @JsonProperty("description") @get:JsonProperty("description") val description: String? = null,
    @JsonProperty("resources") @get:JsonProperty("resources") val resources: List<ApiResources>,
    @JsonProperty("url") @get:JsonProperty("url") val url: String? = null,
    @JsonProperty("price") @get:JsonProperty("price") val price: Int? = null
)
