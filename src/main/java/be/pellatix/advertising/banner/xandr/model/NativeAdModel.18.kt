package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// This holds the ValidationLabel and Video subclasses of NativeAdModel. The members below are
// declared in other parts of the class:
//   abstract val borderColor: Color
//   abstract val borderWidth: Float
//   abstract val cornerRadius: Float
//   abstract val padding: Padding
//   abstract val weight: Float?
//   abstract class AbstractLabel : NativeAdModel
@Serializable
sealed class NativeAdModel {

    /**
     * The serial name "video" picks this subclass when decoding; every style field has a default,
     * so an entry carrying only that name still decodes.
     */
    @Serializable
    @SerialName("video")
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
    ) : NativeAdModel()

    /**
     * errorId has no default, so a "validationLabel" entry without it fails to decode.
     */
    @Serializable
    @SerialName("validationLabel")
    data class ValidationLabel(
        val errorId: String,
    ) : AbstractLabel()
}
