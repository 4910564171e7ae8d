/*
 * Overlay state: the image to show, when known, and a loading flag.
 */
package app.messages

import java.net.URL

data class OfferDetailOverlayViewState(
    val imageUrl: URL?,
    val isLoading: Boolean = false,
)
