package app.folder2

import android.app.Activity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.consent.ConditionsViewState
import kotlin.jvm.internal.Ref
import nl.galrelor.reclamefolderandroid.R

/**
 * The body of the conditions page: one row for the privacy statement, the cookie statement, the
 * privacy settings (opened over the activity, so only when there is one), the privacy rights and
 * the app version. overrideBypassKey is the page's counter; nothing here reads it.
 */
fun ScreenContentLambda(
    onPrivacyStatementClicked: () -> Unit,
    onCookieStatementClicked: () -> Unit,
    activity: Activity?,
    onUpdatePrivacySettingsClicked: (Activity) -> Unit,
    onPrivacyRightsClicked: () -> Unit,
    viewState: ConditionsViewState,
    overrideBypassKey: Ref.IntRef,
    onAppVersionClicked: () -> Unit,
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(modifier = Modifier.padding(padding)) {
        ConditionsRow(stringResource(R.string.privacy_statement), onPrivacyStatementClicked)
        ConditionsRow(stringResource(R.string.cookie_statement), onCookieStatementClicked)
        ConditionsRow(stringResource(R.string.privacy_settings_update)) {
            activity?.let(onUpdatePrivacySettingsClicked)
        }
        ConditionsRow(stringResource(R.string.privacy_rights), onPrivacyRightsClicked)
        ConditionsRow(stringResource(R.string.app_version_string, viewState.version), onAppVersionClicked)
    }
}

@Composable
private fun ConditionsRow(text: String, onClick: () -> Unit) {
    Text(
        text,
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 16.dp),
    )
    HorizontalDivider()
}
