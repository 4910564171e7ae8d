/*
 * Serializable width and height; either may be absent and then decodes as null.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Size(
    val width: Double? = null,
    val height: Double? = null,
)
