/*
 * Holds three optional offer-count filters, each defaulting to null and mapped to its snake_case
 * JSON name by kotlinx serialization.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class OfferCountRequest(
    @SerialName("retailer_slug") val retailerSlug: String? = null,
    @SerialName("aisle_slug") val aisleSlug: String? = null,
    @SerialName("weeknumber") val weekNumber: Int? = null,
)
