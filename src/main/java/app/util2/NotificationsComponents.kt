/*
 * Builds the notifications settings screen from a top bar shared with other settings screens and a
 * body driven by NotificationsViewState. The body shows a push switch, then either an unsubscribe
 * button when the newsletter is on or an e-mail field with a subscribe button when it is off.
 * Every user action leaves through a callback, and the only state held here is the typed e-mail.
 * The caller must therefore update the view state before the switch or the newsletter branch
 * changes on screen.
 */
package app.util2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.notifications.NotificationsViewState
import nl.galrelor.reclamefolderandroid.R
import androidx.compose.material.icons.Icons as MaterialIcons

/** The top bar of the notifications screen: its title and a back button. */
@Composable
fun NotificationsTopBar(onBackClicked: () -> Unit) {
    SettingsTopAppBar(stringResource(R.string.menu_item_notifications), onBackClicked)
}

/** The top bar of a settings screen: [title] and a back button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopAppBar(title: String, onBackClicked: () -> Unit) {
    TopAppBar(
        title = { Text(title) },
        navigationIcon = {
            IconButton(onClick = onBackClicked, modifier = Modifier.testTag("settings_back")) {
                // The auto-mirrored arrow flips to point the other way in right-to-left layouts;
                // with a null content description the button has no spoken label.
                Icon(MaterialIcons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        },
    )
}

/**
 * The push switch and the newsletter: a subscribed e-mail can unsubscribe; otherwise an address
 * (the known one to start with) can be subscribed.
 */
@Composable
fun NotificationsSettingsContent(
    viewState: NotificationsViewState,
    paddingValues: PaddingValues,
    onNotificationsToggled: () -> Unit,
    onNewsletterSubscribe: (String) -> Unit,
    onNewsletterUnsubscribe: () -> Unit,
) {
    // Keyed on knownEmail: when the view state brings a different known address, the field resets
    // to it and drops what was typed, and a null address starts it empty. rememberSaveable keeps
    // the text across configuration changes.
    var email by rememberSaveable(viewState.knownEmail) { mutableStateOf(viewState.knownEmail.orEmpty()) }
    Column(
        modifier = Modifier.padding(paddingValues).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(R.string.notifications_push), modifier = Modifier.weight(1f))
            // The new checked value handed to onCheckedChange is ignored and only a toggle is
            // requested, so the switch moves only once viewState.pushNotificationsEnabled comes
            // back changed.
            Switch(
                checked = viewState.pushNotificationsEnabled,
                onCheckedChange = { onNotificationsToggled() },
                modifier = Modifier.testTag("push_switch"),
            )
        }
        Text(stringResource(R.string.newsletter_popup_title))
        if (viewState.newsletterEnabled) {
            TextButton(onClick = onNewsletterUnsubscribe) {
                Text(stringResource(R.string.notifications_newsletter_unsubscribe))
            }
        } else {
            OutlinedTextField(
                value = email,
                onValueChange = { email = it },
                label = { Text(stringResource(R.string.newsletter_popup_description)) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("newsletter_email"),
            )
            Button(onClick = { onNewsletterSubscribe(email.trim()) }, enabled = email.isNotBlank()) {
                Text(stringResource(R.string.notifications_newsletter_subscribe))
            }
        }
    }
}
