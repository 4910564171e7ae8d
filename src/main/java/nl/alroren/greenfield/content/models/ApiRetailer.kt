/*
 * Holds one retailer as exchanged in JSON: four required text fields plus three optional logo
 * objects, each its own size-keyed type.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys sit on both the parameter and the getter, so reading and writing share the snake_case
 * names; only the logos default to null.
 */
data class ApiRetailer(
    @JsonProperty("name")
    @get:JsonProperty("name")
    val name: String,
    @JsonProperty("slug")
    @get:JsonProperty("slug")
    val slug: String,
    @JsonProperty("retailer_category_name")
    @get:JsonProperty("retailer_category_name")
    val retailerCategoryName: String,
    @JsonProperty("retailer_category_slug")
    @get:JsonProperty("retailer_category_slug")
    val retailerCategorySlug: String,
    @JsonProperty("logo_main")
    @get:JsonProperty("logo_main")
    val logoMain: ApiRetailerLogoMain? = null,
    @JsonProperty("logo_thumbnail")
    @get:JsonProperty("logo_thumbnail")
    val logoThumbnail: ApiRetailerLogoThumbnail? = null,
    @JsonProperty("logo_banner")
    @get:JsonProperty("logo_banner")
    val logoBanner: ApiRetailerLogoBanner? = null
)
