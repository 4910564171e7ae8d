/*
 * Device facts reported by the SDK; only advertisingId may be null.
 */
package nl.selsaren.optoutadvertising.sdk.datacollection

interface DeviceDataCollector {
    val advertisingId: String?
    val deviceType: String
    val sdkVersion: String
    val os: String
    val osVersion: String
}
