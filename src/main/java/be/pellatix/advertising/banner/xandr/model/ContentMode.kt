/*
 * Two serializable content modes whose lowercase constant names are also their serialized names.
 */
package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.Serializable

@Serializable
internal enum class ContentMode {
    fit,
    fill;
}
