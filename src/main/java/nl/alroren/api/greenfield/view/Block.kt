/*
 * Serializable block holding an optional query, title and type, each defaulting to null.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.Serializable

@Serializable
data class Block(
    val query: Query? = null,
    val title: String? = null,
    val type: String? = null
)
