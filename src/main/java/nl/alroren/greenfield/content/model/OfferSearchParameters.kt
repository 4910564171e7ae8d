/*
 * Offer search filter with an optional retailer slug, written as retailer_slug.
 */
package nl.alroren.greenfield.content.model

import com.squareup.moshi.Json

data class OfferSearchParameters(
    @Json(name = "retailer_slug")
    val retailerSlug: String?
)
