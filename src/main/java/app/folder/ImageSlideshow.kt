package app.folder

/**
 * images has no declared element type, so readers must check each element's type.
 */
class ImageSlideshow(
    val images: ArrayList<*>,
    val sourceName: String?,
    val width: Double,
    val height: Double,
) : ContentState
