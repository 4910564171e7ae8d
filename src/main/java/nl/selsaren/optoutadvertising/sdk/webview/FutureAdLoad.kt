/*
 * An ad load that is prepared now and run later through loadAd.
 */
package nl.selsaren.optoutadvertising.sdk.webview

internal interface FutureAdLoad {
    fun loadAd()
}
