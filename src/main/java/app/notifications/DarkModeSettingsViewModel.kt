package app.notifications

import androidx.lifecycle.ViewModel
import app.analytics.events.EventRouter
import kotlinx.coroutines.flow.MutableStateFlow
import nl.alroren.navigation.routes.Navigator

class DarkModeSettingsViewModel(
    private val navigator: Navigator,
    private val eventRouter: EventRouter,
    private val setting: DarkModeSettingSource
) : ViewModel() {
    /**
     * Copies the source value once; later changes to setting.state are not reflected.
     */
    private val mutableState = MutableStateFlow(DarkModeSettingsState(setting.state.value))
    val state = mutableState
}
