/*
 * Payload with a required retailer slug, written as retailer_slug.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json

data class RetailerPageViewData(
    @Json(name = "retailer_slug")
    val retailerSlug: String
)
