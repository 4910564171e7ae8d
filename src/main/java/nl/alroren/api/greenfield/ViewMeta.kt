package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Every field defaults to null, so any of these keys may be absent.
 */
data class ViewMeta(
    @field:b_2("brand") val brand: Brand? = null,
    @field:b_2("valid-from") val validFrom: String? = null,
    @field:b_2("valid-until") val validUntil: String? = null,
)
