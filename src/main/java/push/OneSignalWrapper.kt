package push

/**
 * The app's handle on the push-messaging SDK: triggers drive in-app messages.
 */
interface OneSignalWrapper {
    fun setTrigger(key: String, value: String)
}
