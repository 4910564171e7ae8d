/*
 * Holds an ad's width and height, with data-class value equality.
 */
package nl.selsaren.optoutadvertising.sdk.webview

data class AdSize(val width: Int, val height: Int)
