/*
 * Moshi maps a retailer's name and slug, both non-null strings.
 */
package nl.alroren.greenfield.content.model

import com.squareup.moshi.Json

data class ApiRetailer(
    @Json(name = "name")
    val name: String,
    @Json(name = "slug")
    val slug: String
)
