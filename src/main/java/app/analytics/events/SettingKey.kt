package app.analytics.events

/** A user setting whose changes are tracked (trackSettingChanged). */
enum class SettingKey {
    DARK_MODE,
    NEWSLETTER,
    NOTIFICATIONS,
}
