/*
 * Payload with a required offer id, written as offer_id.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json

data class OfferOpenData(
    @Json(name = "offer_id")
    val offerId: String
)
