/*
 * Holds an AdSize together with a noScaling flag for one placement.
 */
package nl.selsaren.optoutadvertising.sdk.webview

data class PlacementAdSize(
    val size: AdSize,
    val noScaling: Boolean
)
