/*
 * A video annotation with its asset URL, source and playback flags.
 */
package app.folder

import java.net.URL
import nl.alroren.api.type.MovieSource

data class Video(
    val autoplay: Boolean,
    val overlay: Boolean,
    val assetUrl: URL,
    val movieSource: MovieSource
) : ContentState
