/*
 * Holds only the server URL, fixed at construction.
 */
package network.http

class ApiConfig(
    @JvmField val serverUrl: String,
) {
    companion object
}
