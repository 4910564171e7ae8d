/*
 * Serializable width and height, each nullable and null when absent from input.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
data class Size(
    val width: Double? = null,
    val height: Double? = null
)
