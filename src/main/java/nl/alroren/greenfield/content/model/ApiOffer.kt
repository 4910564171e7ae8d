/*
 * Moshi reads an offer with localized title and description, the nested retailer, resource strings
 * and integer prices; only the regular price may be absent, while the discount price is always
 * required.
 */
package nl.alroren.greenfield.content.model

import com.squareup.moshi.Json

data class ApiOffer(
    @Json(name = "description")
    val description: ApiLocalizedField,
    @Json(name = "discount_price")
    val discountPrice: Int,
    @Json(name = "resources")
    val resources: List<String>,
    @Json(name = "retailer")
    val retailer: ApiRetailer,
    @Json(name = "title")
    val title: ApiLocalizedField,
    @Json(name = "regular_price")
    val regularPrice: Int?,
)
