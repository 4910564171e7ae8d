/*
 * Bundles API level, OS version and device name as plain strings.
 */
package be.garnolin.privacy.privacygatesdk.observability

internal data class DeviceInfo(
    val androidApiLevel: String,
    val mobileOsVersion: String,
    val device: String,
)
