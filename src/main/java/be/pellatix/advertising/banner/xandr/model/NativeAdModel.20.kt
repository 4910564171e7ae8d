package be.pellatix.advertising.banner.xandr.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class NativeAdModel {

    /**
     * JSON picks this subtype by the discriminator "videoMute"; every field has a default, so
     * missing keys still decode.
     */
    @Serializable
    @SerialName("videoMute")
    data class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()
}
