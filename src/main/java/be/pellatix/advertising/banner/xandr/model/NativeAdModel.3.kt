package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so subclasses are encoded and decoded polymorphically by their discriminator.
 */
@Serializable
sealed class NativeAdModel {

    @Serializable
    data class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    /**
     * Serialized with the discriminator "button". Its color is read from the JSON key
     * "backgroundColor", and label is the only field without a default.
     */
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        @SerialName("backgroundColor") override val color: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none",
    ) : AbstractButton()
}
