package app.util2

import be.pellatix.advertising.banner.nativerenderer.ShowOnState

/**
 * Whether a video control whose template lists [showOn] shows in the player's current state: while
 * playing (auto play on, not seeking, paused or completed) for PLAYING, while paused for PAUSED;
 * a control that lists no state always shows.
 */
fun isShown(showOn: List<ShowOnState>, autoPlay: Boolean?, seeking: Boolean?, paused: Boolean?, completed: Boolean?, adPaused: Boolean?): Boolean {
    if (showOn.isEmpty()) return true
    val isPaused = paused == true || adPaused == true
    val isPlaying = autoPlay == true && seeking != true && !isPaused && completed != true
    return (ShowOnState.PLAYING in showOn && isPlaying) || (ShowOnState.PAUSED in showOn && isPaused)
}
