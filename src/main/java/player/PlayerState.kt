package player

/** Where AdVideoPlayer is with the current ad: loadAd moves IDLE to LOADED, playAd to PLAYING. */
enum class PlayerState {
    IDLE,
    LOADED,
    PLAYING,
    PAUSED,
}
