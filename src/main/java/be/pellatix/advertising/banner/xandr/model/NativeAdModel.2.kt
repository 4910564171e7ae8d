package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// This file is one section of the NativeAdModel class. It holds the Box variant, which
// describes a container of child ad models with its padding, size, colors and weight.
// Members used here and declared in other sections:
//   val borderColor: Color
//   val borderWidth: Float
//   val cornerRadius: Float
//   val padding: Padding
//   val weight: Float?
@Serializable
sealed class NativeAdModel {

    /**
     * Decoded when the type discriminator is "box"; every field but "views" has a default and may
     * be absent, while missing "views" fails decoding. Children can themselves be boxes.
     */
    @Serializable
    @SerialName("box")
    data class Box(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()
}
