/*
 * Internal enum with three constants, SHIPPED, REMOTE and CACHED, holding no data or behaviour.
 */
package be.pellatix.advertising.userprofile.config

internal enum class InitConfigType {
    SHIPPED,
    REMOTE,
    CACHED
}
