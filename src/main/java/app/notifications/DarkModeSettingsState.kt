/*
 * Dark mode screen state, holding only the currently chosen setting.
 */
package app.notifications

data class DarkModeSettingsState(val setting: DarkModeSetting)
