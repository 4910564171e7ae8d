/*
 * A network address given by a single IP string.
 */
package app.notifications


data class LocalIp(
    val ip: String
) : NetworkAddress()
