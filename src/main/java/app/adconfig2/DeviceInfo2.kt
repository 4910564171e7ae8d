package app.adconfig2

/** One field of the device/app information sent with an ad request; [value] is what is sent. */
abstract class DeviceInfo2 {
    abstract val value: String
}
