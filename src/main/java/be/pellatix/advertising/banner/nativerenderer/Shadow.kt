/*
 * Serializable shadow settings; missing fields decode to null offset, zero blur, default Color.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
data class Shadow(
    val offset: Point? = null,
    val blur: Float = 0f,
    val color: Color = Color()
)
