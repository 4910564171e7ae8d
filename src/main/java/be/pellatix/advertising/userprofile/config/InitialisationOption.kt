/*
 * Public enum with two constants, SHIPPED and CLEAR_CACHE, carrying no data or methods.
 */
package be.pellatix.advertising.userprofile.config

enum class InitialisationOption {
    SHIPPED,

    CLEAR_CACHE,
}
