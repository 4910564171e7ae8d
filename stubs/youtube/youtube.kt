// Stand-in: the shape of the YouTube player view that a merged lambda names youtube.YouTubeView (its
// holder: ready flag, pending listeners, player view); the player library is not served here.
package youtube

abstract class YouTubeView {
    abstract val holder: Holder

    abstract class Holder {
        abstract val ready: Boolean
        abstract val listeners: MutableList<Any?>
        abstract val playerView: PlayerView
    }

    abstract class PlayerView {
        abstract fun `getYoutubePlayer$core_release`(): Any?
    }
}
