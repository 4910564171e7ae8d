/*
 * Holds one required deviceId string as an immutable data class input.
 */
package nl.alroren.api.type

data class LinkDeviceToProfileInput(
    val deviceId: String
)
