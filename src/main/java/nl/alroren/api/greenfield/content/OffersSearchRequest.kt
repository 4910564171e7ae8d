/*
 * Holds the parameters of an offers search as a serializable value, with each property bound to
 * its own wire key through its serial name.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Page size is kept as text and defaults to 64, the week number defaults to zero, and every
 * nullable filter defaults to null.
 */
@Serializable
data class OffersSearchRequest(
    @SerialName("size") val size: String = "64",
    @SerialName("after") val after: String? = null,
    @SerialName("retailer_slug") val retailerSlug: String? = null,
    @SerialName("brand_slug") val brandSlug: String? = null,
    @SerialName("product_taxonomies_") val taxonomies: List<String>? = null,
    @SerialName("weeknumber") val weekNumber: Int = 0,
    @SerialName("aisle_slug") val aisleSlug: String? = null,
)
