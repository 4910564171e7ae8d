package app.folder4

/**
 * How many folder pages one pager item shows.
 */
enum class AdvertisingIdContinuation(val pagesPerItem: Int) {
    SINGLE_PAGE(1),
    DOUBLE_PAGE(2),
}
