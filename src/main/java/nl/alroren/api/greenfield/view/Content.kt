/*
 * Serializable content holding a list of blocks, empty when none are given.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.Serializable

@Serializable
data class Content(
    val blocks: List<Block> = emptyList()
)
