package app.notifications

/**
 * The user's dark-mode choice. SYSTEM follows the device; the stored preference holds true for
 * DARK, false for LIGHT and no value for SYSTEM.
 */
enum class DarkModeSetting {
    SYSTEM,
    LIGHT,
    DARK,
}
