/*
 * Serializable brand with optional logo and name, both null when absent.
 */
package nl.alroren.api.greenfield.view

import kotlinx.serialization.Serializable

@Serializable
data class Brand(
    val logo: String? = null,
    val name: String? = null
)
