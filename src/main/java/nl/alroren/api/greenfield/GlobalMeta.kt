package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Title and description are optional, and either may be null.
 */
data class GlobalMeta(
    @b_2("description")
    val description: String? = null,
    @b_2("title")
    val title: String? = null
)
