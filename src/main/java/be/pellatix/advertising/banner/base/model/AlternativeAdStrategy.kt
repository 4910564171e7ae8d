package be.pellatix.advertising.banner.base.model

/**
 * How the alternative ad configs of a slot are chosen: in their priority order.
 */
enum class AlternativeAdStrategy {
    PRIORITY,
}
