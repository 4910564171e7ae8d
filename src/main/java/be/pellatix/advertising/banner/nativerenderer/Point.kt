package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

/**
 * A point relative to the element, used for shadow offsets and gradient ends; absent keys decode
 * as zero.
 */
@Serializable
data class Point(
    val x: Float = 0f,
    val y: Float = 0f,
)
