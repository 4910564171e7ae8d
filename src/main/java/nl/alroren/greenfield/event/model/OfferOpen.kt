/*
 * Pairs an offer-open payload with a type enum whose single value is serialized as the string
 * OfferOpen.
 */
package nl.alroren.greenfield.event.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class OfferOpen(
    @Json(name = "data")
    val data: OfferOpenData,
    @Json(name = "type")
    val type: OfferOpenType
) {

    /**
     * No generated adapter; Moshi's standard enum adapter reads and writes the Json name.
     */
    @JsonClass(generateAdapter = false)
    enum class OfferOpenType(private val value: String) {
        @Json(name = "OfferOpen")
        OfferOpen("OfferOpen");
    }
}
