package nl.alroren.api.greenfield.content

import kotlinx.serialization.Serializable

/** The sample price of an offer, in cents, as the content API sends it ("sample_price"). */
@Serializable
data class SamplePriceRaw(
    val was: Int? = null,
    val now: Int? = null,
    val currency: String? = null,
)
