/*
 * Beta settings screen. Route collects the view model's state flow as Compose state and passes it
 * to Content with seven view model handlers. Content lays out a top bar and the settings body in a
 * Scaffold.
 */
package app.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.jobs.Scaffold
import app.notifications.BetaSettingsState
import app.notifications.BetaSettingsViewModel
import app.featureflags.FeatureKey as FeatureFlag
import org.koin.androidx.compose.koinViewModel

@Composable
fun Route(viewModel: BetaSettingsViewModel = koinViewModel()) {
    val state by viewModel.state.collectAsState()
    // The arguments are positional, so they must follow Content's parameter order. Swapping two
    // handlers of the same type, such as the () -> Unit ones, would still compile.
    Content(
        state,
        viewModel::onBackClicked,
        viewModel::onEmailChanged,
        viewModel::onUnsubscribeEmailClicked,
        viewModel::onInputValidate,
        viewModel::onFeedbackEmailClicked,
        viewModel::onFeedbackClicked,
        viewModel::onFeatureEnableChanged,
    )
}

@Composable
fun Content(
    viewState: BetaSettingsState,
    onBackClicked: () -> Unit,
    onEmailChanged: (String) -> Unit,
    onUnsubscribeEmailClicked: () -> Unit,
    onInputValidate: () -> Boolean,
    onFeedbackEmailClicked: () -> Unit,
    onFeedbackClicked: () -> Unit,
    onFeatureEnableChanged: (FeatureFlag, Boolean) -> Unit,
) {
    Scaffold(
        topBar = { SettingsTopBar(onBackClicked) },
        content = {
            SettingsContent(
                viewState, onFeedbackEmailClicked, onFeatureEnableChanged
            )
        })
}
