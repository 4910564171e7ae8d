package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Count has no default, so a value must always be supplied.
 */
data class OfferCountRaw(
    @b_2("count")
    val count: Int
)
