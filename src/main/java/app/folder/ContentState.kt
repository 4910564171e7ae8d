package app.folder

/**
 * What a spot on a folder spread holds: an image, a link, an offer, a video or an image slideshow.
 */
sealed interface ContentState
