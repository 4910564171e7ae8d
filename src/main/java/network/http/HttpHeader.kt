/*
 * Holds one header name and value; data-class equality compares both.
 */
package network.http

data class HttpHeader(
    @JvmField val name: String,
    @JvmField val value: String,
)
