/*
 * Exception subclass that carries only a message string and adds no fields.
 */
package nl.selsaren.optoutadvertising.sdk.webview.mraid

class MraidException(message: String) : Exception(message)
