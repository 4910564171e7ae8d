/*
 * Holds the parameters of an offers search, and Gson binds each field to the snake_case JSON key
 * named in its annotation.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so callers set only the filters they need, and size starts at 100.
 */
data class OffersSearchRequest(
    @SerializedName("size")
    val size: String = "100",
    @SerializedName("after")
    val after: String = "null",
    @SerializedName("retailer_slug")
    val retailerSlug: String = "null",
    @SerializedName("brand_slug")
    val brandSlug: String = "null",
    @SerializedName("product_taxonomies")
    val taxonomies: List<String> = listOf(),
    @SerializedName("weeknumber")
    val productName: Int = 0,
    @SerializedName("aisle_slug")
    val aisleSlug: String = "null"
)
