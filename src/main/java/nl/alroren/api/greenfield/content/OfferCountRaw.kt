package nl.alroren.api.greenfield.content

import kotlinx.serialization.Serializable

/** DTO for decoding a raw offer count response. */
@Serializable
data class OfferCountRaw(
    val count: Int
)
