/*
 * Dark mode screen logic. The state is seeded once from the setting source, and each choice is
 * published there, tracked, then mirrored into the screen state.
 */
package app.notifications

import androidx.lifecycle.ViewModel
import app.analytics.events.EventRouter
import app.analytics.events.SettingKey
import kotlinx.coroutines.flow.MutableStateFlow
import nl.alroren.navigation.routes.Navigator

class DarkModeSettingsViewModel(
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val setting: DarkModeSettingSource
) : ViewModel() {
    /**
     * Read once at construction, so changes made to the source elsewhere do not reach this state;
     * only onSettingChanged updates it.
     */
    private val mutableState = MutableStateFlow(DarkModeSettingsState(setting.state.value))
    val state = mutableState

    fun onBackClicked() {
        navigator.goBack()
    }

    /**
     * Publishes the choice, tracks it as its lowercased name, then replaces the screen state.
     */
    fun onSettingChanged(newSetting: DarkModeSetting) {
        setting.publish(newSetting)
        eventRouter.trackSettingChanged(SettingKey.DARK_MODE, newSetting.toString().lowercase())
        mutableState.value = DarkModeSettingsState(newSetting)
    }
}
