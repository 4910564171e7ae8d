/*
 * Serializable query holding optional aisle, brand and retailer slugs.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each property maps to a snake_case JSON key, and missing keys decode as null.
 */
@Serializable
data class Query(
    @SerialName("aisle_slug") val aisleSlug: String? = null,
    @SerialName("brand_slug") val brandSlug: String? = null,
    @SerialName("retailer_slug") val retailerSlug: String? = null,
)
