/*
 * Serializable enum whose constant names, fit and fill, are the serialized values.
 */
package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

@Serializable
enum class ContentMode {
    fit,
    fill
}
