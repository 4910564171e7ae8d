package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Reference and image have no defaults, so both must be present.
 */
data class OfferDataRaw(
    @b_2("reference")
    val reference: String,
    @b_2("primary_image")
    val image: ImageData
)
