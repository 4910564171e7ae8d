/*
 * Groups three visibility flags for an ad view into one value with data-class equality.
 */
package nl.selsaren.optoutadvertising.sdk

data class VisibilityStatus(
    val isOnScreen: Boolean,
    val isWindowActive: Boolean,
    val isWithinLazyloadBounds: Boolean
)
