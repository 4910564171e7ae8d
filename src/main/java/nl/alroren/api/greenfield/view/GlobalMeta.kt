/*
 * Serializable page metadata; description and title are optional and default to null.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.Serializable

@Serializable
data class GlobalMeta(
    val description: String? = null,
    val title: String? = null,
)
