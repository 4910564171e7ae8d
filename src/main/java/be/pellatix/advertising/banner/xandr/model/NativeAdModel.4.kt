package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
internal sealed class NativeAdModel {
    /**
     * "carousel" is this subtype's discriminator value. "views" has no default, so a carousel
     * without it fails to decode. Each view is itself any NativeAdModel, so carousels can nest.
     */
    @Serializable
    @SerialName("carousel")
    internal data class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        val backgroundColor: Color = Color(),
        // Carousel indicator
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel() {
        /**
         * JSON picks the indicator subtype by its "style" key, not the default discriminator.
         * "progress" selects Progress, and an unknown style fails decoding.
         */
        @Serializable
        @JsonClassDiscriminator("style")
        internal sealed class CarouselIndicator {
            abstract val position: String?

            @Serializable
            @SerialName("progress")
            internal data class Progress(
                override val position: String? = null,
                val padding: Padding = Padding(),
                val activeColor: Color = Color(),
                val inactiveColor: Color = Color(),
                val activeHeight: Int = 0,
                val inactiveHeight: Int = 0,
                val spacing: Int = 0,
            ) : CarouselIndicator()

        }

    }

}
