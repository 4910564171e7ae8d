/*
 * Maps a retailer object from offer JSON onto Kotlin properties through Jackson, binding the
 * snake_case keys to camelCase names, and nests the banner and main logo types.
 */
package nl.alroren.greenfield.content.models

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Each key is annotated on both the constructor parameter and the getter, so the same name is used
 * when reading and writing JSON; the three logos are nullable and default to null.
 */
data class ApiOfferRetailer(
    @JsonProperty("slug") @get:JsonProperty("slug") val slug: String,
    @JsonProperty("name") @get:JsonProperty("name") val name: String,
    @JsonProperty("logo_main") @get:JsonProperty("logo_main") val logoMain: ApiOfferRetailerLogoMain? = null,
    @JsonProperty("logo_thumbnail") @get:JsonProperty("logo_thumbnail") val logoThumbnail: ApiOfferRetailerLogoThumbnail? = null,
    @JsonProperty("logo_banner") @get:JsonProperty("logo_banner") val logoBanner: ApiOfferRetailerLogoBanner? = null,
    @JsonProperty("retailer_category_name") @get:JsonProperty("retailer_category_name") val retailerCategoryName: String,
    @JsonProperty("retailer_category_slug") @get:JsonProperty("retailer_category_slug") val retailerCategorySlug: String
)
