package functional

/**
 * Fits Predator.all: it returns true only when no element is a Marker.
 */
internal object NotInstanceFilter {
    // Accepts every element that is not a Marker.
    internal val NOT_MARKER_FILTER = { entry: Companion -> entry !is Marker }
}
