/*
 * Serializable named product whose templates default to an empty list when omitted.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
data class Product(
    val name: String,
    val templates: List<Template> = emptyList()
)
