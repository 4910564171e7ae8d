package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so JSON decodes polymorphically, with each subclass's serial name
 * picking the concrete type.
 */
@Serializable
sealed class NativeAdModel {

    abstract val padding: Padding
    /**
     * Nullable, defaulting to null when absent.
     */
    abstract val weight: Float?
    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    /**
     * Every property has a default, so an object carrying only the "image" type decodes.
     */
    @Serializable
    @SerialName("image")
    data class Image constructor(
        @SerialName("padding")
        override val padding: Padding = Padding(),
        @SerialName("weight")
        override val weight: Float? = null,
        @SerialName("cornerRadius")
        override val cornerRadius: Float = 0f,
        @SerialName("borderColor")
        override val borderColor: Color = Color(),
        @SerialName("borderWidth")
        override val borderWidth: Float = 0f,
        @SerialName("contentMode")
        val contentMode: ContentMode = ContentMode.fit,
        @SerialName("valueType")
        val valueType: String = "none",
        @SerialName("backgroundColor")
        val backgroundColor: Color = Color(),
        @SerialName("size")
        val size: Size? = null,
        @SerialName("assetRefAndroid")
        val assetRefAndroid: String? = null
    ) : NativeAdModel()
}
