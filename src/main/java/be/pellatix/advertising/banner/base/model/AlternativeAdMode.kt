package be.pellatix.advertising.banner.base.model

/**
 * How the alternative ad configs of a slot load; PARALLEL loads them side by side.
 */
enum class AlternativeAdMode {
    PARALLEL,
}
