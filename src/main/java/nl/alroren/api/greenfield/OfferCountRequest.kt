/*
 * Gson-mapped filter body for counting offers by retailer slug, aisle slug and week number.
 */
package nl.alroren.api.greenfield

import com.google.gson.annotations.SerializedName

data class OfferCountRequest(
    @SerializedName("retailer_slug")
    val retailerSlug: String? = null,
    @SerializedName("aisle_slug")
    val aisleSlug: String? = null,
    @SerializedName("weeknumber")
    val weekNumber: Int? = 0
)
