/*
 * Dark mode settings screen. Route collects the view model's state flow as Compose state and
 * passes it to Content, together with the back and setting-change handlers as method references.
 * Content lays out a top bar and the settings body in a Scaffold.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.jobs.Scaffold
import app.notifications.DarkModeSettingsState
import app.notifications.DarkModeSettingsViewModel
import app.notifications.DarkModeSetting as DarkModeSettings
import org.koin.androidx.compose.koinViewModel

@Composable
fun Route(viewModel: DarkModeSettingsViewModel = koinViewModel()) {
    // Route recomposes each time the state flow emits a new value.
    val state by viewModel.state.collectAsState()
    Content(
        state,
        viewModel::onBackClicked,
        viewModel::onSettingChanged,
    )
}

@Composable
fun Content(
    viewState: DarkModeSettingsState,
    onBackClicked: () -> Unit,
    onSettingChanged: (DarkModeSettings) -> Unit,
) {
    Scaffold(
        topBar = { SettingsTopBar(onBackClicked) },
        content = { DarkModeSettingsContent(viewState, onSettingChanged) },
    )
}
