package playback

/** The IMA ad events that are reported to the ad listener as ImaAdEvent, by name. */
enum class AdPlaybackEvent {
    LOADED,
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    PAUSED,
    RESUMED,
}
