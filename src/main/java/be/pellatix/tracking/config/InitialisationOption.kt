package be.pellatix.tracking.config

/**
 * Enum class that holds initialisation options.
 */
enum class InitialisationOption {
    /**
     * Declaration order sets each ordinal: SHIPPED is 0, CLEAR_CACHE is 1.
     */
    SHIPPED,
    CLEAR_CACHE
}
