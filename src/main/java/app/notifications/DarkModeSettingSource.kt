package app.notifications

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current dark-mode setting for the app; the settings screen publishes a new choice here
 * and the theme follows [state].
 */
open class DarkModeSettingSource {
    /** One app-wide setting: Koin hands out a new source to each holder (a factory). */
    val state: MutableStateFlow<DarkModeSetting> get() = shared

    fun publish(setting: DarkModeSetting) {
        state.value = setting
    }

    private companion object {
        val shared = MutableStateFlow(DarkModeSetting.SYSTEM)
    }
}
