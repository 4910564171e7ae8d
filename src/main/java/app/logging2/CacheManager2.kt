package app.logging2

/**
 * Tells whether the app may post notifications and opens the system screen where the user
 * changes that; AdEvent2 is the app's implementation.
 */
interface CacheManager2 {
    fun notificationsEnabled(): Boolean

    fun openNotificationSettings()

    /** The name the settings and consent view models read the same answer by. */
    fun areNotificationsEnabled(): Boolean = notificationsEnabled()
}
