package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Week number defaults to 0, not null, unlike the two slug filters.
 */
data class OfferCountRequest(
    @b_2("retailer_slug")
    val retailerSlug: String? = null,
    @b_2("aisle_slug")
    val aisleSlug: String? = null,
    @b_2("weeknumber")
    val weekNumber: Int? = 0
)
