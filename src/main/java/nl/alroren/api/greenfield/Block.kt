package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Every field defaults to null, so a block missing any key still builds.
 */
data class Block(
    @b_2("query")
    val query: Query? = null,
    @b_2("title")
    val title: String? = null,
    @b_2("type")
    val type: String? = null
)
