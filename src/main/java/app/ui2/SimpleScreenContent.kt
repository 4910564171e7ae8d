/*
 * Draws a test page whose top bar has a back button that calls onBack, and whose scrollable body
 * holds three action buttons above one text line per log entry. The buttons and the log share one
 * SharingViewModel, taken from Koin unless one is passed: taps call its methods, and the page
 * redraws from its logs state.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.sharing.SharingViewModel
import app.ui6.TextButton
import nl.galrelor.reclamefolderandroid.R
import org.koin.androidx.compose.koinViewModel

/** The sign-in test page: a back button, the three test actions and the log of what they did. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleScreenContent(onBack: () -> Unit, viewModel: SharingViewModel = koinViewModel()) {
    // Collecting as state redraws the page each time logs emits a new list.
    val logs by viewModel.logs.collectAsState()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.test_auth)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        // A null description leaves the icon unlabelled for screen readers.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).padding(16.dp).verticalScroll(rememberScrollState())) {
            // The buttons come first, so a long log scrolls below them inside the same column.
            AccountTestButtons(viewModel)
            logs.forEach { Text(it) }
        }
    }
}

/** The test actions, each a text button. */
@Composable
private fun AccountTestButtons(tester: SharingViewModel) {
    // Each method reference is bound to this view model, and a tap calls it with no arguments.
    TextButton(R.string.test_get_profile, onClick = tester::getProfile)
    TextButton(R.string.test_invalidate_access, onClick = tester::invalidateAccess)
    TextButton(R.string.test_invalidate_refresh, onClick = tester::invalidateRefresh)
}
