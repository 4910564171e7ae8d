package nl.alroren.api.greenfield

import Wb.b_2

/**
 * Blocks default to an empty list when none are given.
 */
data class Content(
    @b_2("blocks")
    val blocks: List<Block> = listOf()
)
