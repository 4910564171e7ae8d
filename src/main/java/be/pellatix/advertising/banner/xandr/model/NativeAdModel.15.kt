package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON class discriminator must equal one of the SerialName values below; any other value
 * fails decoding.
 */
@Serializable
sealed class NativeAdModel {

    abstract val padding: Padding
    abstract val weight: Float?

    abstract val cornerRadius: Float
    abstract val borderColor: Color
    abstract val borderWidth: Float

    @Serializable
    @SerialName("gap")
    data class Gap(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
    ) : NativeAdModel()

    /**
     * lineColor has no default, so a "line" object missing it fails to decode.
     */
    @Serializable
    @SerialName("line")
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
        val lineColor: Color,
    ) : NativeAdModel()

    /**
     * Omitted start, stop and colorStops decode as null, null and an empty list.
     */
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0F,
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = emptyList(),
    ) : NativeAdModel()
}
