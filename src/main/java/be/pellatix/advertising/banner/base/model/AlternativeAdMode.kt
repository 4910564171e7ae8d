package be.pellatix.advertising.banner.base.model

/**
 * Whether the alternative ad configs of a slot load side by side or one after another.
 */
enum class AlternativeAdMode {
    PARALLEL,
    SEQUENTIAL,
}
