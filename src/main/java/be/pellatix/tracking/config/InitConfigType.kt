package be.pellatix.tracking.config

/**
 * Defines the types for an InitConfig
 */
enum class InitConfigType {
    /**
     * Config comes from with the code, not from the server
     */
    SHIPPED,

    /**
     * The config comes directly from the server
     */
    REMOTE,

    /**
     * The config comes from the cache but could be out of date
     */
    CACHED
}
