package app.analytics.events

/** A user setting whose change is tracked. */
enum class SettingKey {
    NOTIFICATIONS,
    NEWSLETTER,
    DARK_MODE,
}
