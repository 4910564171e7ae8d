package be.pellatix.advertising.banner.nativerenderer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The video player states in which a video overlay control (countdown, mute, play/pause) shows.
 */
@Serializable
enum class ShowOnState {
    @SerialName("playing")
    PLAYING,

    @SerialName("paused")
    PAUSED,

    @SerialName("muted")
    MUTED,

    @SerialName("unmuted")
    UNMUTED,
}
