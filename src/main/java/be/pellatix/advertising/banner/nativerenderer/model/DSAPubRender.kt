package be.pellatix.advertising.banner.nativerenderer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Configure how the publisher is requested to render, depending on ad render
 * @property value a serialized id
 */
@Serializable
enum class DSAPubRender(val value: Int) {
    /**
     * Serialized by this name, not by value, so keep each name equal to value.
     */
    @SerialName("0")
    NO_RENDER(0),

    @SerialName("1")
    RENDER_DEPENDING_AD_RENDER(1),

    @SerialName("2")
    RENDER(2)
}
