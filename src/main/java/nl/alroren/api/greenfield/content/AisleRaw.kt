/*
 * Serializable aisle with only an optional slug, null when absent from input.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.Serializable

@Serializable
data class AisleRaw(
    val slug: String? = null,
)
