/*
 * Optional aisle, brand and retailer slug filters; Gson leaves unset null fields out by default.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class Query(
    @SerializedName("aisle_slug")
    val aisleSlug: String? = null,
    @SerializedName("brand_slug")
    val brandSlug: String? = null,
    @SerializedName("retailer_slug")
    val retailerSlug: String? = null
)
