/*
 * Retailer search filter with an optional slug, written under the key slug.
 */
package nl.alroren.greenfield.content.model

import com.squareup.moshi.Json

data class RetailerSearchParameters(
    @Json(name = "slug")
    val slug: String?
)
