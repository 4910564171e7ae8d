package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.Serializable

/**
 * A native ad template from the banner config: the model tree to render, found by its name.
 */
@Serializable
data class NativeTemplate(
    val name: String,
    val template: NativeAdModel,
)
