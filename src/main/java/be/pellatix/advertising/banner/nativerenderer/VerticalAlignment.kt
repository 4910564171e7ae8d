/*
 * Three serializable vertical alignment choices, serialized by their lowercase constant names.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
public enum class VerticalAlignment {
    top,
    center,
    bottom,
}
