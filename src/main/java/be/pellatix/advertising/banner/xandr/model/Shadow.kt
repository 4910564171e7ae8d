/*
 * Serializable shadow settings; missing fields decode as null offset, zero blur and a default
 * Color.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
internal data class Shadow(
    val offset: Point? = null,
    val blur: Float = 0f,
    val color: Color = Color(),
)
