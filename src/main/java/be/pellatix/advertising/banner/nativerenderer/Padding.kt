package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

/**
 * Space around a native ad element, per side; absent sides decode as zero.
 */
@Serializable
data class Padding(
    val left: Float = 0f,
    val top: Float = 0f,
    val right: Float = 0f,
    val bottom: Float = 0f,
)
