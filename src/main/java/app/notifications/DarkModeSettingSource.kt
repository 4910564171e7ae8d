package app.notifications

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds the current dark-mode setting for the app; the settings screen publishes a new choice here
 * and the theme follows [state].
 */
open class DarkModeSettingSource {
    val state: MutableStateFlow<DarkModeSetting> = MutableStateFlow(DarkModeSetting.SYSTEM)

    fun publish(setting: DarkModeSetting) {
        state.value = setting
    }
}
