/*
 * Lists the three vertical alignments, serialized by their exact lowercase constant names.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
enum class VerticalAlignment {
    top,
    center,
    bottom,
}
