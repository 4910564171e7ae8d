package app.folder2

import androidx.compose.runtime.MutableState
import app.folder.Video

/**
 * Listens for the YouTube player of a folder [video]: once the player is ready it is kept and
 * [isReady] turns true, so the page can show it.
 */
class VideoPlayState(val isReady: MutableState<Boolean>, val video: Video) {
    var player: Any? = null
        private set

    fun onPlayerReady(player: Any?) {
        this.player = player
        isReady.value = true
    }
}
