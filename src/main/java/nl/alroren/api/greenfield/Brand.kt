package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Logo and name may both be absent, so callers must handle null.
 */
data class Brand(
    @b_2("logo")
    val logo: String? = null,
    @b_2("name")
    val name: String? = null
)
