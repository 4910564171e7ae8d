/*
 * Holds the rejection flags sent with every ad request; only gambling exists.
 */
package nl.selsaren.optoutadvertising.sdk.model

data class Rejections(val gambling: Boolean)
