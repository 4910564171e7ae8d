package app.logging2

/** The app's view of the system notification setting (implemented by AdEvent2). */
interface CacheManager2 {

    /** Whether the app may post notifications now. */
    fun notificationsEnabled(): Boolean

    /** The same answer under the name the settings screens use. */
    fun areNotificationsEnabled(): Boolean = notificationsEnabled()

    /** Opens the system screen of this app's notification settings. */
    fun openNotificationSettings()
}
