package nl.alroren.api.greenfield.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Request model for counting offers by aisle. */
@Serializable
data class OfferCountByAisleRequest(
    @SerialName("weeknumber") val weekNumber: Int? = null,
    @SerialName("retailer_slug") val retailerSlug: String? = null,
    @SerialName("aisle_slug") val aisleSlug: String? = null
)
