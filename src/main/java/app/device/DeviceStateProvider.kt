package app.device

/**
 * Tells what kind of device the app runs on, for the install's analytics contact data.
 */
interface DeviceStateProvider {
    fun getDeviceInfo(): DeviceInfo
}

/** Phone or tablet, as read from the screen-size class. */
enum class DeviceType {
    PHONE,
    TABLET,
}

/** The device type and the Android API level as text. */
data class DeviceInfo(
    val deviceType: DeviceType,
    val osVersion: String,
)
