/*
 * Serializable gradient stop that pairs a position with a Color.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
data class ColorStop(val position: Float, val color: Color)
