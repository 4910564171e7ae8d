package app.folder

/**
 * images has no declared element type, so readers must check each element's type.
 */
class ImageSlideshow(
    val images: ArrayList<*>,
    val sourceName: String?,
    val width: Double,
    val height: Double,
) : ContentState {
    /** The length of a move to the next image, in seconds: the slideshow's animation duration, mapped as [width]. */
    val transitionSeconds: Double get() = width

    /** The time each image stays, in seconds: the slideshow's animation delay, mapped as [height]. */
    val intervalSeconds: Double get() = height
}
