/*
 * Serializable badge holding optional text, which is null when the JSON omits it.
 */
package nl.alroren.api.greenfield.content

import kotlinx.serialization.Serializable

@Serializable
data class BadgeRaw(
    val text: String? = null,
)
