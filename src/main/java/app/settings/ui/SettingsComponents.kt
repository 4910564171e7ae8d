/*
 * Builds the pieces of the settings screens: a top bar with a back button, the dark-mode chooser
 * and the beta options. None of them keeps state: what shows as selected or switched on comes only
 * from the view state passed in. The caller must feed a chosen value back before a radio button or
 * switch changes.
 */
package app.settings.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.DarkModeSetting
import app.notifications.DarkModeSettingsState
import nl.galrelor.reclamefolderandroid.R

/** The top bar of the settings screens: title and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopBar(onBackClicked: () -> Unit) {
    TopAppBar(
        title = { Text(stringResource(R.string.settings)) },
        navigationIcon = {
            IconButton(onClick = onBackClicked, modifier = Modifier.testTag("settings_back")) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/** One choosable row per dark-mode setting; the current one is selected. */
@Composable
fun DarkModeSettingsContent(
    viewState: DarkModeSettingsState,
    onSettingChanged: (DarkModeSetting) -> Unit,
) {
    Column(modifier = Modifier.padding(top = 64.dp)) {
        // Each enum entry gets one row, in declaration order. Its test tag is the entry's name in
        // lower case, for example "dark_mode_dark" for DARK.
        DarkModeSetting.entries.forEach { setting ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSettingChanged(setting) }
                    .testTag("dark_mode_${setting.name.lowercase()}")
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The row and its radio button call the same callback, so a tap anywhere on the
                // row chooses the setting; the radio is selected only when the view state's
                // setting equals this entry.
                RadioButton(selected = viewState.setting == setting, onClick = { onSettingChanged(setting) })
                Text(stringResource(setting.label()))
            }
        }
    }
}

/**
 * The when covers every entry of the enum, so a new setting does not compile until it gets a
 * label.
 */
private fun DarkModeSetting.label(): Int = when (this) {
    DarkModeSetting.SYSTEM -> R.string.dark_mode_system
    DarkModeSetting.LIGHT -> R.string.dark_mode_light
    DarkModeSetting.DARK -> R.string.dark_mode_dark
}

/**
 * The beta options: the feedback section and, once the option is released, the switch of the
 * retailer pages by week and aisle.
 */
@Composable
fun SettingsContent(
    viewState: app.notifications.BetaSettingsState,
    onFeedbackEmailClicked: () -> Unit,
    onFeatureEnableChanged: (app.featureflags.FeatureKey, Boolean) -> Unit,
) {
    Column(modifier = Modifier.padding(top = 64.dp, start = 16.dp, end = 16.dp)) {
        app.util2.FeedbackEmailSection(onFeedbackEmailClicked)
        // The switch row appears only while the beta option is enabled in the view state;
        // otherwise the feedback section stands alone.
        if (viewState.digitalNativeFolderBetaOptionEnabled) {
            Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.beta_options_dnr_feature), modifier = Modifier.weight(1f))
                // A toggle sends the new checked value under DIGITAL_NATIVE_FOLDER_PAGE, while the
                // switch shows digitalNativeFoldersEnabled until the caller updates the state.
                androidx.compose.material3.Switch(
                    checked = viewState.digitalNativeFoldersEnabled,
                    onCheckedChange = { onFeatureEnableChanged(app.featureflags.FeatureKey.DIGITAL_NATIVE_FOLDER_PAGE, it) },
                    modifier = Modifier.testTag("beta_dnr_switch"),
                )
            }
        }
    }
}
