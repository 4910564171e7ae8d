/*
 * A serializable stop that pairs a Float position with a light and dark Color; nothing checks the
 * position's range.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
data class ColorStop(
    val position: Float,
    val color: Color,
)
